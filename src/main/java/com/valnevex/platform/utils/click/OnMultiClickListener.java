/*
 * A base click listener that forwards to onMultiClick only when 1200 ms have passed since the last
 * accepted click. The timestamp is static, so every instance shares one throttle.
 */
package com.valnevex.platform.utils.click;

import android.view.View;

/**
 * 防止多次点击的类
 */

public abstract class OnMultiClickListener implements View.OnClickListener {

    //避免多次点击的时间
    private static final int MIN_CLICK_DELAY_TIME = 1200;

    //最后点击的时间
    private static long lastClickTime =0;

    @Override
    public void onClick(View v) {
        //获取当前时间
        long currentClickTime = System.currentTimeMillis();

        //如果小于规定防止多次点击的时间，就跳出该方法
        if ((currentClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
           // Rejected clicks leave lastClickTime unchanged, so the window always counts from the
           // last accepted click.
           return;
        }

        //否则赋值给最后点击时间
        lastClickTime = currentClickTime;
        onMultiClick(v);
    }

    //最后调用这个
    public abstract void onMultiClick(View v);
}
