/*
 * Shows a plain notice with a title, a body and a close icon, and offers no other action.
 * newInstance stores both strings in the arguments, onCreate reads them into fields, and
 * onCreateDialog binds them into the inflated notice layout.
 */
package com.valnevex.platform.ui.message.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.skin.SkinManager;

public class NoticeDialog extends BaseDialog {

    private String title;
    private String content;
    private String alertBg;
    private String btnBg;

    /**
     * The keys "Title" and "Content" have to match the ones onCreate reads.
     */
    public static NoticeDialog newInstance(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("Title",title);
        bundle.putString("Content",content);
        NoticeDialog fragment = new NoticeDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read directly, so this fragment has to be created through newInstance.
        title = getArguments().getString("Title");
        content = getArguments().getString("Content");
        // alertBg and btnBg are set only when a skin map is loaded and stay null otherwise.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap != null) {
            alertBg = skinMap.getCommon().getImage().getAlert().getBg();
            btnBg = skinMap.getCommon().getImage().getAlert().getBtnLight();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Inflated with a null parent because the AlertDialog builder attaches the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.notice_dialog, null);
        //标题
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_message_title);
        tvTitle.setText(title);

        //内容
        TextView tvContent = (TextView) view.findViewById(R.id.tv_message_content);
        tvContent.setText(content);

        //关闭
        ImageView ivClose = view.findViewById(R.id.iv_close);
        // Closing is the only action, and it simply dismisses; with cancel disabled in BaseDialog,
        // it is the only way shown here to leave the dialog.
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
