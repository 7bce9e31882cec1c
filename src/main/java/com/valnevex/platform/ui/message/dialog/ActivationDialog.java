/*
 * Shows a message dialog whose title and body come from a MessagesBean passed in the fragment
 * arguments, and on confirm copies the bean's params code to the clipboard before closing.
 * newInstance packs the bean as a Parcelable. onCreate unpacks it and reads the title and content.
 * onCreateDialog later binds those fields into the inflated layout, so it depends on onCreate
 * having run first. Skin background values are read from SkinManager only when a skin map is
 * loaded.
 */
package com.valnevex.platform.ui.message.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.valnevex.platform.bean.message.MessageListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.utils.skin.SkinManager;

public class ActivationDialog extends BaseDialog {
    /**
     * Bundle key that newInstance writes the message bean under and onCreate reads it back from.
     */
    public static final String MSG_BEAN = "MSG_BEAN";
    private String title;
    private String content;
    private String alertBg;
    private String btnBg;
    /**
     * Kept after onCreate so the confirm click can read the code from the same bean that supplied
     * the title and content.
     */
    private MessageListJson.MessagesBean mMessagesBean;


    /**
     * The bean travels in the arguments Bundle, which the fragment keeps across re-creation,
     * rather than through a constructor.
     */
    public static ActivationDialog newInstance(MessageListJson.MessagesBean messagesBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(MSG_BEAN,messagesBean);
        ActivationDialog fragment = new ActivationDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the bean, title and content all stay null.
        if (getArguments() != null) {
            mMessagesBean = getArguments().getParcelable(MSG_BEAN);
            title = mMessagesBean.getTitle();
            content = mMessagesBean.getContent();
        }

        // alertBg and btnBg stay null when no skin map is loaded.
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
        // Inflated with a null parent because the AlertDialog builder takes ownership of the view
        // through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activation_dialog, null);
        //关闭
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //标题
        TextView tvMsgTitle = view.findViewById(R.id.tv_message_title);
        tvMsgTitle.setText(title);
        //内容
        TextView tvMsgContent = view.findViewById(R.id.tv_message_content);
        tvMsgContent.setText(content);
        //确定按钮
        RTextView iKnow = view.findViewById(R.id.rtv_i_know);
        iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is placed on the clipboard through the service taken from the dialog's
                // context, and only then is the dialog dismissed.
                String code = mMessagesBean.getParams().getCode();
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mMessagesBean.getParams().getCode());
                dismiss();
            }
        });
        builder.setView(view);
        return builder.create();
    }
}
