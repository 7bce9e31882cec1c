/*
 * Tells callers whether a click came too fast, judged against one static timestamp that all
 * callers share.
 */
package com.valnevex.platform.utils.click;

/**
 * 防止多次点击
 */
public class OnMultiButterKnifeClickListener {

    //避免多次点击的时间
    private static final int MIN_DELAY_TIME = 1500;

    //最后点击的时间
    private static long lastClickTime =0;

    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        // The timestamp updates even when a click is blocked, so taps spaced under 1500 ms keep
        // extending the block.
        lastClickTime = currentClickTime;
        return flag;
    }
}
