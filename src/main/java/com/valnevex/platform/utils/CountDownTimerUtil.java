/*
 * Drives a TextView as a countdown button: while ticking it shows the remaining whole seconds,
 * blocks clicks and swaps in the pressed background; on finish it restores the acquire-code text,
 * clickability and ripple background. Callers run it through CountDownTimer.start().
 */
package com.valnevex.platform.utils;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;

import com.valnevex.platform.R;

public class CountDownTimerUtil extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtil(TextView textView, long millisInFuture,
                              long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;

    }

    //计时过程
    @Override
    public void onTick(long l) {

        mTextView.setClickable(false); //设置不能点击
        // Integer division drops the remainder, so 4999 ms left shows as "4s ".
        mTextView.setText(l / 1000 + "s "); //设置倒计时时间
        mTextView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        mTextView.setBackgroundResource(R.drawable.bg_identify_code_press);//设置按钮为灰色，这时是不能点击的
    }

    //计时完毕的方法
    @Override
    public void onFinish() {
        String str=mTextView.getContext().getResources().getString(R.string.acquire_code);
        mTextView.setText(str);
        mTextView.setClickable(true);//重新获得点击
        mTextView.setBackgroundResource(R.drawable.sign_in_ripple);  //还原背景色
    }

}
