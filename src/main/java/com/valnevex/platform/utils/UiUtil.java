package com.valnevex.platform.utils;

import android.content.Context;

/**
 * Screen size in pixels, used to size dialog windows.
 */
public class UiUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
