/*
 * Shows a message in a full-screen, non-cancelable dialog as soon as the object is constructed,
 * and closes it after two seconds through a main-thread Handler. If the activity is null,
 * finishing or destroyed, nothing is shown and dialog stays null, so dismiss does nothing.
 */
package com.valnevex.platform.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnevex.platform.R;

public class ToastLikeDialog {
    private AlertDialog dialog;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread whichever thread
     * created the object.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ToastLikeDialog(Activity activity, String message) {
        initDialog(activity, message);
    }

    private void initDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.toast_item, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(message);
        dialog = new AlertDialog.Builder(activity, R.style.ActivateCodeDialogTheme).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        dialog.show();
        // The isShowing check is repeated because dismiss may already have closed the dialog
        // before the two seconds pass.
        handler.postDelayed(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }, 2000);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Removes the pending two-second dismiss so it cannot run after an early close;
            // callbacks are cleared only when the dialog was still showing.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
