/*
 * Keeps one application-wide Toast and reuses it, replacing its text on each call, so rapid calls
 * update a single toast instead of stacking new ones.
 */
package com.valnevex.platform.utils;

import android.widget.Toast;

import com.valnevex.platform.MyApplication;

/**
 * 带判空的toast工具类，如果一直调用Toast.makeText()会有弹出多层toast的情况
 */
public class ToastUtil {
    /**
     * Created lazily with the application context on first use; Toast.makeText needs a thread with
     * a Looper, normally the main thread.
     */
    private static Toast sToast;

    /**
     * 带判空的toast工具类
     * @param message 显示内容
     */
    public static void showToast(String message) {
        if (sToast == null) {
            sToast = Toast.makeText(MyApplication.application, message, Toast.LENGTH_SHORT);
        }
        sToast.setText(message);
        sToast.show();
    }
}
