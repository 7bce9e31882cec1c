/*
 * Builds the leave-homework confirmation as an AlertDialog around a custom layout whose two
 * buttons are wired in onCreateDialog. Confirm dismisses and then finishes the target fragment's
 * activity if it has one, or else the activity showing the dialog.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

/**
 * Asks whether to leave the homework without submitting. Confirm closes the screen of the target
 * fragment (the answers are not submitted); cancel only closes the dialog.
 */
public class ExitDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The root is null because the AlertDialog becomes the parent when setView attaches the
        // view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.exit_work_dialog, null);
        TextView tvTip = view.findViewById(R.id.tv_exit_tip);
        // The tip is set in code, so any text the layout gives this view is replaced.
        tvTip.setText(R.string.exit_work_without_submit);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnDetermine = view.findViewById(R.id.btn_determine);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Without a target fragment, or when it has no activity, the activity showing this
                // dialog is finished instead.
                Fragment target = getTargetFragment();
                if (target != null && target.getActivity() != null) {
                    target.getActivity().finish();
                } else if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        // No title or builder buttons are set; all controls come from the inflated layout.
        return builder.create();
    }
}
