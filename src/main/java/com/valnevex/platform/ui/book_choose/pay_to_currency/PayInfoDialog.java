/*
 * Shows the pay_info_dialog layout inside an AlertDialog, and its close image calls dismiss().
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

/**
 * The payment notes behind the pay screen's "pay info" link; the close button dismisses it.
 */
public class PayInfoDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent because the AlertDialog supplies one, and
        // getActivity() is dereferenced, so this must run while the dialog is attached.
        View view = getActivity().getLayoutInflater().inflate(R.layout.pay_info_dialog, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return new AlertDialog.Builder(getContext()).setView(view).create();
    }
}
