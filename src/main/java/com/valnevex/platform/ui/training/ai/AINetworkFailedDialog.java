/*
 * Shows a dialog with a quit-class button and a reconnect button, and passes each tap to a
 * listener the caller supplies. onCreateDialog inflates the layout, binds the view fields through
 * ButterKnife, attaches click handlers and wraps the view in an AlertDialog. setOnBtnClickListener
 * must be called before either button is tapped, because both handlers call the stored listener
 * directly.
 */
package com.valnevex.platform.ui.training.ai;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

public class AINetworkFailedDialog extends BaseDialog {

    @BindView(R.id.btn_quit_class)
    Button btnQuitClass;
    @BindView(R.id.btn_reconnect)
    Button btnReconnect;
    @BindView(R.id.ll_action)
    LinearLayout llAction;

    /**
     * Stays null until setOnBtnClickListener runs; it is read at tap time, not when the dialog is
     * built.
     */
    private onBtnClickListener mBtnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.ai_network_failed_dialog, null);
        // Binding has to come before the setOnClickListener calls, because the button fields are
        // null until ButterKnife fills them from the inflated view.
        ButterKnife.bind(this, view);
        btnQuitClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnClickListener.onBtnQuitClass();
            }
        });
        btnReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnClickListener.onBtnReconnect();
            }
        });
        // The inflated view is the whole dialog content; no title or built-in buttons are added.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        return builder.create();
    }

    public void setOnBtnClickListener(onBtnClickListener onBtnClickListener) {
        mBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives one call per tap, so the dialog itself takes no action on either button.
     */
    public interface onBtnClickListener {
        void onBtnQuitClass();

        void onBtnReconnect();
    }
}
