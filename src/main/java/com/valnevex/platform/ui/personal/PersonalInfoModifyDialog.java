/*
 * Dialog fragment that asks for one line of text. newInstance stores a title and a hint as
 * arguments, onCreate reads them, and onCreateDialog inflates the layout, binds the views, fills
 * in title and hint and wraps the view in an AlertDialog. The close icon dismisses the dialog.
 * Confirm passes non-empty text to the listener given to setOnBtnClickListener, so that listener
 * has to be set before the user confirms.
 */
package com.valnevex.platform.ui.personal;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PersonalInfoModifyDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.prl)
    PercentRelativeLayout prl;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rt_determine)
    RTextView rtDetermine;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    String strTitle;
    String strHint;

    private onBtnClickListener mBtnClickListener;

    /**
     * Title and hint go into the arguments Bundle rather than fields, because arguments survive
     * the fragment being recreated; onCreate reads them back.
     */
    public static PersonalInfoModifyDialog newInstance(String title, String hint) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("hint", hint);
        PersonalInfoModifyDialog fragment = new PersonalInfoModifyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        strTitle = getArguments().getString("title");
        strHint = getArguments().getString("hint");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog supplies the container. Views are bound
        // against this view, not against a fragment view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.personal_info_modify_dialog, null);
        ButterKnife.bind(this, view);
        tvTitle.setText(strTitle);
        etContent.setHint(strHint);
        ivClose.setOnClickListener(this);
        rtDetermine.setOnClickListener(this);
        AlertDialog.Builder builer = new AlertDialog.Builder(getContext());
        builer.setView(view);
        return builer.create();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rt_determine:
                // TextUtils.isEmpty checks only the length, so text made only of spaces passes.
                String strContent = etContent.getText().toString();
                if (TextUtils.isEmpty(strContent)) {
                    Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Confirm does not dismiss the dialog; closing it after valid input is left to the
                // listener.
                mBtnClickListener.onBtnDetermine(strContent);
                break;
        }
    }

    public void setOnBtnClickListener(onBtnClickListener btnClickListener) {
        this.mBtnClickListener = btnClickListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callback for the dialog's buttons; onBtnDetermine receives the non-empty text entered.
     */
    public interface onBtnClickListener {

        void onBtnDetermine(String content);

        void onBtnCancel();

    }
}
