/*
 * A tip dialog that shows a text given at creation and reports taps on its close icon. newInstance
 * puts the text into the fragment arguments, onCreate reads it back, and onCreateView shows it in
 * a title-less window with a transparent background. The close icon only calls the registered
 * callback and leaves dismissing to it.
 */
package com.valnevex.platform.ui.training.picture_book.course_center;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseDialogFragment;

public class Dialog extends BaseDialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rl)
    RelativeLayout rl;

    private String mTips;
    private CallbackListener mCallbackListener;

    public interface CallbackListener {
        public void onDismiss();
    }

    public static Dialog newInstance(String tips) {
        Bundle bd = new Bundle();
        // Arguments survive fragment recreation, so the text is restored with the dialog instead
        // of being lost like a plain field.
        bd.putString("TIPS", tips);
        Dialog fg = new Dialog();
        fg.setArguments(bd);
        return fg;
    }

    public void setCallbackListener(CallbackListener listener) {
        mCallbackListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, since only that sets the arguments read here.
        mTips = getArguments().getString("TIPS");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own shape appear as the
        // visible dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View itemView = inflater.inflate(R.layout.dialog, container, false);
        ButterKnife.bind(this, itemView);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping close does nothing; the listener decides whether
                // the dialog is dismissed.
                if (mCallbackListener != null) {
                    mCallbackListener.onDismiss();
                }
            }
        });
        tvTips.setText(mTips);
        return itemView;
    }
}
