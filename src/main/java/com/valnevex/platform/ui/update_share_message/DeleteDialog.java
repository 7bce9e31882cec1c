/*
 * Confirmation dialog for deleting a shared work, built as an AlertDialog around a custom layout
 * whose tip text is set in code. Cancel always dismisses. Confirm hands control to the listener
 * set through setOnBtnClickListener, which then owns closing the dialog; when no listener is set,
 * confirm just dismisses.
 */
package com.valnevex.platform.ui.update_share_message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

/**
 * Asks to confirm deleting one of my shared works. Confirm goes to the listener (which sends the
 * delete and closes the dialog); cancel only closes it.
 */
public class DeleteDialog extends BaseDialog {

    /**
     * Holds one listener, and setting another replaces it. It is a plain field, so a dialog
     * recreated by the system has none and confirm only closes it.
     */
    private onBtnClickListener mBtnClickListener;

    public static DeleteDialog newInstance() {
        return new DeleteDialog();
    }

    public void setOnBtnClickListener(onBtnClickListener btnClickListener) {
        mBtnClickListener = btnClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog provides the window it lives in.
        View view = getActivity().getLayoutInflater().inflate(R.layout.delete_share_dialog, null);
        TextView tvTip = view.findViewById(R.id.tv_delete_tip);
        tvTip.setText(R.string.delete_share_tip);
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
                // With a listener set, the dialog is not dismissed here, so the listener must
                // close it itself.
                if (mBtnClickListener != null) {
                    mBtnClickListener.onBtnDetermine();
                } else {
                    dismiss();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        return builder.create();
    }

    public interface onBtnClickListener {
        void onBtnDetermine();
    }
}
