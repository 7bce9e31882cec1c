/*
 * Builds two AlertDialogs from app layouts. The first is a progress dialog that shows a message
 * and cannot be cancelled. The second is a confirm dialog with content text, a cancel button that
 * dismisses it, and a submit button wired to the caller's listener. The confirm dialog is shown
 * before its content view is set, is sized to 80% of the screen width and is centred vertically.
 */
package com.valnevex.platform.utils.dubbing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevex.platform.R;

public class DialogUtil {

	public static AlertDialog createProgressDialog(Context context ,String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // If the inflater is null, the dialog is built without the custom layout and the message
        // never appears.
        if (inflater!=null){
			View layout = inflater.inflate(R.layout.progress_dialog_layout, null);
			builder.setView(layout);
			TextView textView = (TextView) layout.findViewById(R.id.progressDialogText);
			if (textView!=null)
				textView.setText(message);
		}
        // The back key cannot close this dialog, so the caller must dismiss the returned dialog.
        builder.setCancelable(false);
		return builder.create();
	}

	/**
	 * ctx must be an Activity, because it is cast to one to get its inflater and window manager.
	 * The submit button only runs onClickListener, so that listener must close the dialog on
	 * submit.
	 */
	public  AlertDialog displayDlg(final Context ctx, String content, final View.OnClickListener onClickListener) {
            final AlertDialog dlg = new AlertDialog.Builder(ctx, R.style.dialog_style).create();
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // show() runs before setContentView so that the custom view replaces the content
            // AlertDialog installs when it is first shown.
            dlg.show();
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Log.i("sum", "dialog dismiss");
                }
            });

            View view = ((Activity)ctx).getLayoutInflater().inflate(R.layout.dlg_content, null);
            Display display = ((Activity)ctx).getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            // For example, on a 1080-pixel-wide display the content view is 864 px wide.
            dlg.setContentView(view, new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
            dlg.setCanceledOnTouchOutside(true);
            dlg.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            TextView dlg_txt = (TextView) view.findViewById(R.id.dlg_content);
            Button btn_cancle = (Button) view.findViewById(R.id.dlg_cancle);
            Button btn_submit = (Button) view.findViewById(R.id.dlg_submit);
            dlg_txt.setText(content);

            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
			btn_submit.setOnClickListener(onClickListener);
            return dlg;
    }
}
