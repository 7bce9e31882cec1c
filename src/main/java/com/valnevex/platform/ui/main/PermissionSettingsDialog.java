/*
 * Shows a dialog that sends the user to this app's system settings page, for example to grant a
 * permission. onCreateDialog inflates the layout, binds the fields through ButterKnife, wires the
 * two buttons and wraps the view in an AlertDialog. An optional listener set through
 * setOnBtnClickListener hears which button was pressed, and either button closes the dialog.
 */
package com.valnevex.platform.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

public class PermissionSettingsDialog extends BaseDialog {
    @BindView(R.id.rtv_sure)
    RTextView rtvSure;
    @BindView(R.id.rtv_cancel)
    RTextView rtvCancel;
    @BindView(R.id.ll_action)
    LinearLayout llAction;

    /**
     * This may be null, so each button checks it before calling and still dismisses either way.
     */
    private onBtnClickListener mBtnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The root is null because the view is handed to the AlertDialog builder below, not
        // attached to a parent here.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_permission_settings, null);
        // The three annotated fields are null until this bind runs, so it must come before the
        // listeners below are set.
        ButterKnife.bind(this, rootView);
        rtvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a package URI from this app's package name, so the details screen opens
                // for this app and no other.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                // NEW_TASK lets the settings screen open as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The settings screen starts before the listener call and the dismiss, so it opens
                // even if the listener is absent.
                startActivity(intent);
                if (mBtnClickListener != null) mBtnClickListener.onBtnSure();
                dismiss();
            }
        });
        rtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBtnClickListener != null) mBtnClickListener.onBtnCancle();
                dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(rootView);
        return builder.create();
    }

    /**
     * Set this before the user taps a button; a listener set later is still used, since the click
     * handlers read the field at click time.
     */
    public void setOnBtnClickListener(onBtnClickListener onBtnClickListener) {
        mBtnClickListener = onBtnClickListener;
    }

    public interface onBtnClickListener {
        void onBtnSure();

        void onBtnCancle();
    }
}
