/*
 * Replacement span that draws a fixed-width rounded grey outline in place of its text and
 * remembers where it drew it, so overlay views can be placed on top.
 */
package com.example.baselibrary.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SortSpan extends ReplacementSpan {
    private int margin = 4;
    private int padding = 20;
    private int minWidth = 160;
    private RectF mRect;
    private String stuAnswer;
    private int rectWidth;

    public SortSpan(String stuAnswer) {
        this.stuAnswer = stuAnswer;
        mRect = new RectF();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        String textContent = TextUtils.isEmpty(stuAnswer) ? String.valueOf(text.subSequence(start, end)) : stuAnswer;
        // padding * 2 is 40, so the box is always 160 px wide; with three margins the span
        // reserves 172 px, whatever the text.
        rectWidth = Math.max(padding * 2, minWidth);
        return rectWidth + margin * 3;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setAntiAlias(true);
        // The rect is overwritten on every draw in the canvas coordinates passed in, using
        // rectWidth from the last getSize call.
        mRect.left = (int) x + margin;
        mRect.top = top;
        mRect.right = (int) (x + rectWidth + margin);
        mRect.bottom = bottom;
        Log.d("圆角矩形：", "mRect.left=" + mRect.left + "   mRect.top=" + mRect.top + "   mRect.right" + mRect.right + "   mRect.bottom:" + mRect.bottom);
        paint.setColor(Color.parseColor("#d2d2d2"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#d2d2d2"));
        canvas.drawRoundRect(mRect, 16, 16, paint);
    }

    /**
     * Returns the live rect, not a copy; it is all zeros until the span is first drawn.
     */
    public RectF getRect() {
        return mRect;
    }
}
