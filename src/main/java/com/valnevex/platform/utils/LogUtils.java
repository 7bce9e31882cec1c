package com.valnevex.platform.utils;

import android.util.Log;

/**
 * Error-level log under the "LogUtils" tag.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
