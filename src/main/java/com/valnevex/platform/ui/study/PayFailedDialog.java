/*
 * Builds an AlertDialog with two buttons: cancel only closes it, while buy closes it and then
 * calls the BuyClick listener if one is set.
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
 * Shown on the course map after a failed payment: "buy again" reports to the BuyClick listener,
 * cancel closes it.
 */
public class PayFailedDialog extends BaseDialog {

    /**
     * Null until setOnBuyClick is called; buy then only closes the dialog.
     */
    private BuyClick mBuyClick;

    public interface BuyClick {
        void onBuy();
    }

    public void setOnBuyClick(BuyClick buyClick) {
        mBuyClick = buyClick;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.pay_failed_dialog, null);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the listener runs with the dialog already closing.
                dismiss();
                if (mBuyClick != null) {
                    mBuyClick.onBuy();
                }
            }
        });
        return new AlertDialog.Builder(getContext()).setView(view).create();
    }
}
