package com.valnevex.platform.utils;

import android.util.Log;

/**
 * Log calls under the "LogUtil" tag unless one is given.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
