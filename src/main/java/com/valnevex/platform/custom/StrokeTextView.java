/*
 * Draws an outline under the text by drawing the text layout twice. onDraw briefly switches the
 * shared TextPaint to a white stroke and draws the layout at the position TextView uses. It then
 * restores fill style and colour and lets TextView draw the filled text on top.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text has a white outline of 2dp drawn under the normal text.
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * 2dp in pixels, computed once.
     */
    private final float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // When there is no layout yet, only the normal text is drawn.
        if (layout != null) {
            TextPaint paint = getPaint();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(Color.WHITE);
            canvas.save();
            // Moves the origin to where TextView starts the text: right past the left compound
            // padding, down by the top padding and the gravity offset, less any scroll.
            canvas.translate(getCompoundPaddingLeft() - getScrollX(), getExtendedPaddingTop() + getVerticalOffset(layout) - getScrollY());
            layout.draw(canvas);
            canvas.restore();
            // super.onDraw uses the same paint, so without restoring fill and the saved colour the
            // main text would also come out as a white outline.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }

    /**
     * Where TextView places the text vertically inside the padding for the gravity.
     */
    private int getVerticalOffset(Layout layout) {
        int boxHeight = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        // Text taller than the box, or top gravity, starts at the top.
        if (textHeight >= boxHeight || gravity == Gravity.TOP) {
            return 0;
        }
        // For a 100px box holding 40px of text, bottom gravity gives 60 and centre gives 30.
        return gravity == Gravity.BOTTOM ? boxHeight - textHeight : (boxHeight - textHeight) / 2;
    }
}
