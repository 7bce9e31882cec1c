/*
 * Shows a letter built from a ParentLetterJson, with its title, an optional extra section and the
 * main letter body, plus a close icon. newInstance passes the object as a Parcelable argument,
 * onCreate unpacks it, and onCreateDialog binds its text into the layout. This is the only dialog
 * here that overrides onStart, which it uses to size the window relative to the screen.
 */
package com.valnevex.platform.ui.message.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.message.ParentLetterJson;
import com.valnevex.platform.utils.UiUtil;
import com.valnevex.platform.utils.skin.SkinManager;

public class ParentLetterDialog extends BaseDialog {

    /**
     * Bundle key that newInstance writes the letter under and onCreate reads it back from.
     */
    public static final String PARENT_LETTER = "PARENT_LETTER";
    private ParentLetterJson mParentLetterJson;

    private String alertBg;


    public static ParentLetterDialog newInstance(ParentLetterJson recommendedWorkJson) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARENT_LETTER, recommendedWorkJson);
        ParentLetterDialog fragment = new ParentLetterDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read without checking for arguments, so the dialog has to be created through
        // newInstance.
        mParentLetterJson = getArguments().getParcelable(PARENT_LETTER);
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap != null) {
            alertBg = skinMap.getCommon().getImage().getAlert().getBg();
        }
    }

    /**
     * The dialog's window exists by onStart, so its size can be set here; BaseDialog.onStart only
     * calls super.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        float screenHeight = UiUtil.getScreenHeight(getActivity());
        float screenWidth = UiUtil.getScreenWidth(getActivity());
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The size is 80% of the screen width and 90% of its height, truncated by the cast; on a
        // 1080 by 1920 screen, that gives 864 by 1728.
        attributes.width = (int) (screenWidth * 0.8);
        attributes.height = (int) (screenHeight * 0.9);
        window.setAttributes(attributes);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.parent_letter_dialog, null);
        //标题
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_recommend_title);
        tvTitle.setText(mParentLetterJson.getTitle());
        //关键点
        TextView tvExtraContent = view.findViewById(R.id.tv_extra_content);
        String extraContent = mParentLetterJson.getExtraContent();
        // An extra section that is null or empty is set to GONE, so it takes no space in the
        // layout.
        if (!TextUtils.isEmpty(extraContent)) {
            tvExtraContent.setText(extraContent);
        } else {
            tvExtraContent.setVisibility(View.GONE);
        }
        //标准内容
        TextView tvStandardContent = view.findViewById(R.id.tv_standard_content);
        // The main letter body is always bound, unlike the optional extra section above.
        tvStandardContent.setText(mParentLetterJson.getLetterContent());
        //关闭
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        builder.setView(view);
        return builder.create();
    }
}
