/*
 * A dialog with a fixed booking message and one OK button; what OK does depends on whether a
 * listener was set.
 */
package com.valnevex.platform.ui.training.ai_class;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

/**
 * Tells the user that an AI lesson was booked. OK hands over to the listener.
 */
public class AppointmentSuccessDialog extends BaseDialog {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private onBtnClickListener mBtnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, because the AlertDialog built below hosts the view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.appointment_success_dialog, null);
        ButterKnife.bind(this, view);
        tv.setText("预约成功");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a listener set, closing the dialog is up to the listener; without one, OK
                // just dismisses it.
                if (mBtnClickListener != null) {
                    mBtnClickListener.onOK();
                } else {
                    dismiss();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        return builder.create();
    }

    /**
     * The listener is read when OK is tapped, so it can be set before or after the dialog is
     * shown.
     */
    public void setOnBtnClickListener(onBtnClickListener onBtnClickListener) {
        mBtnClickListener = onBtnClickListener;
    }

    public interface onBtnClickListener {
        void onOK();
    }
}
