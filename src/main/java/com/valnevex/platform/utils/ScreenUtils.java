package com.valnevex.platform.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * Screen height in pixels, from the context's display metrics.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
