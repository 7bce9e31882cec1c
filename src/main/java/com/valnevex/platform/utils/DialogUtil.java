/*
 * Holds one static progress dialog and one static confirm dialog, so later calls can update or
 * dismiss what is on screen without keeping a reference. showProDialog reuses a visible progress
 * dialog by changing its message, and setProDialog and dismissProDialog act only while one is
 * showing. displayDlg builds an untitled confirm dialog from dlg_content, 40% of the screen wide.
 * Its cancel button dismisses the dialog and its submit button runs the caller's listener.
 */
package com.valnevex.platform.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;

public class DialogUtil {

    private static ProgressDialog progressDialog;
    private static AlertDialog dlg;
    public Context context;


    private DialogUtil(){    }
    //显示进度框
    public static ProgressDialog showProDialog(Context context) {
        return showProDialog(context,"请稍候...");
    }

    public static ProgressDialog showProDialog(Context context, String msg) {
        // A dialog that is already showing is reused, so it keeps its first Context even when a
        // different one is passed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
            return progressDialog;
        }
        progressDialog = new ProgressDialog(context);
        //设置进度条显示文字信息
        if (msg != null && !msg.equals("")) {
            progressDialog.setMessage(msg);
        }
        //设置对话框不能用“取消”按钮关闭
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void setProDialog(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
        }
    }

    public static void dismissProDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void dismissAlgDialog(){
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    //向用户展示提示框,msg 内容   onClickListener 确定按钮监听
    public static AlertDialog displayDlg(Context context, String msg, View.OnClickListener onClickListener) {

        // Each call overwrites the stored dlg, so dismissAlgDialog reaches only the latest confirm
        // dialog.
        dlg = new AlertDialog.Builder(context, R.style.DialogTheme).create();

        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.show();

        //监听对话框关闭
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.i("sum", "dialog dismiss");
            }
        });

        LinearLayout.LayoutParams params;
        // context must be an Activity; any other Context throws ClassCastException here.
        Activity activity = ((Activity) context);
        //获取布局加载器
        LayoutInflater inflater = activity.getLayoutInflater();
        //获取布局
        View dlgView = inflater.inflate(R.layout.dlg_content, null);
        //获取屏幕 宽 高
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        //设置宽
        int width = metrics.widthPixels;
        // The dialog is 40% of the screen width, e.g. 432 px on a 1080 px screen, and its height
        // wraps its content.
        int p = (int) (width * 0.4);

        params = new LinearLayout.LayoutParams(p, LinearLayout.LayoutParams.WRAP_CONTENT);

        dlg.setContentView(dlgView, params);
        dlg.setCanceledOnTouchOutside(true);

        //垂直居中显示
        dlg.getWindow().setGravity(Gravity.CENTER_VERTICAL);

        //获取控件
        TextView tv = (TextView) dlgView.findViewById(R.id.dlg_content);
        Button btnCancle = (Button) dlgView.findViewById(R.id.dlg_cancle);
        Button btnSubmit = (Button) dlgView.findViewById(R.id.dlg_submit);

        tv.setText(msg);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses through the static field, which still points to this dialog
                // unless a later displayDlg call has replaced it.
                dlg.dismiss();
            }
        });
        // The submit listener does not dismiss the dialog; the caller can use the returned dialog
        // or dismissAlgDialog.
        btnSubmit.setOnClickListener(onClickListener);
        return dlg;
    }

}
