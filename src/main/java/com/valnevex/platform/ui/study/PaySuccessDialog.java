/*
 * Builds an AlertDialog from its layout whose single button dismisses it, reporting nothing back.
 */
package com.valnevex.platform.ui.study;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

/**
 * Shown on the course map after the book was paid for; its button closes it.
 */
public class PaySuccessDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.pay_success_dialog, null);
        // No listener here: the button's only effect is closing the dialog.
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return new AlertDialog.Builder(getContext()).setView(view).create();
    }
}
