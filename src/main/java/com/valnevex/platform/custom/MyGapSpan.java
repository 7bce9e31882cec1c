/*
 * Text span that replaces its characters with an outlined rounded box twice as wide as the
 * replaced text, and writes its own label inside. It carries two position numbers given at
 * construction and remembers where it was last drawn, so outside code can find the box through the
 * getters. The position getters only hold real values after the span has been drawn once.
 */
package com.valnevex.platform.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;

public class MyGapSpan extends ReplacementSpan {

    /**
     * 1 本span 内部需要
     * 1.2 paint 需要两个来绘制
     * 1.3 文字内容需要内部设置好
     * 1.4 需要我重写的方法/重绘的方法
     * 1.5 需要padding属性
     * 1.6 需要一个宽度属性
     * 由外部提供的,外部提供一次就行
     * 2 提供两个属性,一个是固定的,一个是不固定的
     */

    private int mPadding = 5;
    private int mSpanWidth;
    private int mSpanHeight;
    private Paint mBgPaint;
    private Paint mTextPaint;
    private String mSpanText;
    private int mTextWidth;
    private int mTop;
    private int mLeft;
    private int mBottom;

    private boolean shouldHide;

    public int getLeft() {
        return mLeft;
    }

    public int getTop() {
        return mTop;
    }

    public int getBottom() {
        return mBottom;
    }

    public int getSpanWidth() {
        return mSpanWidth;
    }

    /**
     * Numbers supplied by the caller and only handed back through getQuePos and getGapPos.
     */
    private int mQuePos;
    private int mSpanPos;

    public int getQuePos() {
        return mQuePos;
    }

    public int getGapPos() {
        return mSpanPos;
    }
    /**
     * 确定这俩是固定的,由外部提供
     * @param quePos
     * @param spanPos
     */
    public MyGapSpan(int quePos, int spanPos, String spanText) {
        mQuePos = quePos;
        mSpanPos = spanPos;
        mSpanText = spanText;
        mBgPaint = new Paint();
        mTextPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mTextPaint.setAntiAlias(true);

        mBgPaint.setStrokeWidth(2);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(Color.parseColor("#FFb561"));
        mTextPaint.setColor(Color.parseColor("#303030"));
        mTextPaint.setTextSize(MyApplication.application.getResources().getDimensionPixelSize(R.dimen.y12));
    }

    public int getSpanHeight() {
        return mSpanHeight;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Measured with the line's paint on the replaced characters, not with mTextPaint or
        // mSpanText; replaced text 40 px wide gives 40 * 2 + 5 * 2 = 90 px.
        mTextWidth = (int)paint.measureText(text.subSequence(start, end).toString());
        mSpanWidth = (mTextWidth * 2 + mPadding * 2);
        // fm is left untouched, so the span does not change the line's height.
        return mSpanWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        /**
         * 几个参数的使用,首先要确定获取到他们最真实的数值(属于个人理解)
         * x代表起始点的左边,top代表起始点的上边
         * top和bottom不知道谁大,需要通过计算去确定
         * x和y的值会随着centerAlign和起始点变化,相对不变的只有top bottom
         * 最后的 paint paint的颜色,字体内容都需要设置
         */
        mTop = top;
        mLeft = (int) x;
        mBottom = bottom;
        mSpanHeight = bottom - top;
        // Draws from 5 px below the line top down to its bottom, using the width from the latest
        // getSize call.
        canvas.drawRoundRect(x, mTop +5, x + mSpanWidth, mBottom , 6, 6 ,mBgPaint);

        if (!shouldHide){
            // The label sits 10 px in from the left with its baseline 15 px above the line bottom,
            // drawn with mTextPaint's own size and colour.
            canvas.drawText(mSpanText, x + 10,mBottom -15, mTextPaint);
        }
    }

    public String getGapText(){
        return mSpanText;
    }

    public void hideText(){
        // Nothing here clears this flag again, so every later draw shows only the outline.
        shouldHide = true;
    }
}
