/*
 * Shows an invitation with a title and body and offers two choices, refuse or join, then reports
 * the choice back to the target fragment. newInstance stores the type, id, title and content as
 * string arguments, onCreate copies them into fields, and onCreateDialog builds the view and wires
 * the buttons. Each choice calls the target fragment's onActivityResult directly, passing an
 * Intent that carries the type, the id and a reply flag, and then dismisses. A target fragment has
 * to be set before the dialog shows, because both buttons call getTargetFragment(). The close icon
 * dismisses without reporting anything.
 */
package com.valnevex.platform.ui.message.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.message.MessageFragment;
import com.valnevex.platform.utils.skin.SkinManager;

public class InvitationDialog extends BaseDialog {

    private String title;
    private String content;
    private String alertBg;
    private String btnBg;

    /**
     * Empty until onCreate, and it stays empty only when the fragment has no arguments at all; a
     * Bundle that lacks the key yields null instead.
     */
    private String invitationType = "";
    private String invitationId = "";


    /**
     * The same key strings are written here, read in onCreate, and put into the reply Intent, so
     * the receiver reads the type and id under these names.
     */
    public static InvitationDialog newInstance(String invitationType, String id, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("Extra_Invitation_type", invitationType);
        bundle.putString("Extra_Id", id);
        bundle.putString("Title", title);
        bundle.putString("Content", content);

        InvitationDialog fragment = new InvitationDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built without newInstance; then the
        // invitation fields keep their empty defaults and title and content stay null.
        if (getArguments() != null) {
            invitationType = getArguments().getString("Extra_Invitation_type");
            invitationId = getArguments().getString("Extra_Id");
            title = getArguments().getString("Title");
            content = getArguments().getString("Content");
        }

        // Skin values are read only when a skin map is loaded; otherwise alertBg and btnBg stay
        // null.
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
        // Inflated with a null parent because the builder attaches the view through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.invitation_dialog, null);
        //标题
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_message_title);
        tvTitle.setText(title);
        //内容
        TextView tvContent = (TextView) view.findViewById(R.id.tv_message_content);
        tvContent.setText(content);
        //拒绝
        RTextView refuse = (RTextView) view.findViewById(R.id.rtv_refuse);
        //参加
        RTextView join = (RTextView) view.findViewById(R.id.rtv_join);
        // Refuse sends Extra_Reply "0" and join sends "1". Both use request code INVITATION_REQUEST
        // and RESULT_OK, so the receiver can tell them apart only by Extra_Reply.
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("Extra_Invitation_type", invitationType);
                intent.putExtra("Extra_Id", invitationId);
                intent.putExtra("Extra_Reply","0");
                // Calling onActivityResult directly hands the result to the target fragment at
                // once, before dismiss runs, with no activity round trip.
                getTargetFragment().onActivityResult(MessageFragment.INVITATION_REQUEST,Activity.RESULT_OK,intent);
                dismiss();
            }
        });
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("Extra_Invitation_type", invitationType);
                intent.putExtra("Extra_Id", invitationId);
                intent.putExtra("Extra_Reply","1");
                getTargetFragment().onActivityResult(MessageFragment.INVITATION_REQUEST,Activity.RESULT_OK,intent);
                dismiss();
            }
        });

        // The close icon dismisses without calling the target fragment, so neither reply reaches
        // it.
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
