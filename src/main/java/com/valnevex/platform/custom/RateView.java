/*
 * Draws a selectable card by painting its own background in onDraw: a rounded fill, orange or
 * white by selection state, then an orange rounded border over it, after which the layout's own
 * drawing runs; setSelected triggers the repaint.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A package card: a vertical layout that paints its own rounded background, filled orange when
 * selected and white with an orange border otherwise, behind its children.
 */
public class RateView extends LinearLayout {
    private static final int ORANGE = Color.parseColor("#f25118");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    private final float strokeWidth;

    public RateView(Context context) {
        this(context, null);
    }

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A LinearLayout skips onDraw by default, so without this the background would never be
        // painted.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius and stroke are given in dp and converted to pixels once, here.
        radius = 8 * density;
        strokeWidth = 2 * density;
    }

    @Override
    public void setSelected(boolean selected) {
        // Invalidating makes onDraw pick up the fill colour for the new state.
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke so the border, which is centred on the rectangle's edge, is not
        // cut off at the view bounds; a 2dp stroke at density 3 gives a 3px inset.
        float half = strokeWidth / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isSelected() ? ORANGE : Color.WHITE);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ORANGE);
        canvas.drawRoundRect(rect, radius, radius, paint);
        super.onDraw(canvas);
    }
}
