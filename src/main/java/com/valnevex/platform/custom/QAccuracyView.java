/*
 * Draws an accuracy bar: setAccuracy clamps the value and invalidates, and onDraw paints the whole
 * track inside the padding, then a second rounded rectangle over its left part whose width is the
 * accuracy's share of the track.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar showing an accuracy out of 100: a grey rounded track filled from the left
 * with green in proportion to the accuracy. Values outside 0..100 are drawn as the nearest end.
 */
public class QAccuracyView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Stays within 0..100 because setAccuracy clamps it; it starts at 0, which draws an empty
     * track.
     */
    private float accuracy;

    public QAccuracyView(Context context) {
        this(context, null);
    }

    public QAccuracyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#e0e0e0"));
        fillPaint.setColor(Color.parseColor("#4caf50"));
    }

    public void setAccuracy(float accuracy) {
        // For example 130 becomes 100 and -5 becomes 0.
        this.accuracy = Math.max(0, Math.min(100, accuracy));
        invalidate();
    }

    public float getAccuracy() {
        return accuracy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the bar height makes both ends fully round.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // At 0 the fill is skipped and only the track is drawn.
        if (accuracy > 0) {
            // With a 200px track and accuracy 25, the fill ends 50px right of the left padding.
            rect.set(left, top, left + (right - left) * accuracy / 100f, bottom);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
