/*
 * createLoadingDialog shows the dialog and returns it so the caller can later hand it to
 * closeDialog, which ignores null or already hidden dialogs.
 */
package com.valnevex.platform.utils.dubbing;

import android.app.Dialog;
import android.content.Context;

/**
 * Shows and closes the non-cancelable progress dialog built by DialogUtil.
 */
public class LoadDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = DialogUtil.createProgressDialog(context, msg);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
