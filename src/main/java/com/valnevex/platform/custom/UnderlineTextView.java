/*
 * Draws a 2-pixel line two pixels below the text baseline, inset two pixels from each side, on top
 * of the normal text rendering. The line colour is the default text colour captured in the
 * constructor, so a later setTextColor call does not recolour the underline.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class UnderlineTextView extends AppCompatTextView {

    private Paint mPaint;

    private int textColor;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();
        mPaint.setStrokeWidth(2f);
        textColor = getTextColors().getDefaultColor();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int baseline = getBaseline();
        mPaint.setColor(textColor);
        canvas.drawLine(2, baseline + 2, getWidth() - 2, baseline + 2, mPaint);
    }
}
