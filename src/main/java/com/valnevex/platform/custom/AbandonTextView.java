/*
 * Draws a horizontal line through the vertical middle of the text view after the normal text is
 * drawn, giving a strike-through look, with a paint set up once in the constructor.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AbandonTextView extends AppCompatTextView {

    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbandonTextView(Context context) {
        this(context,null);
    }

    public AbandonTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The line colour is read once here, so changing the text colour later does not recolour
        // the line.
        mPaint.setColor(getTextColors().getDefaultColor());
        mPaint.setStrokeWidth(2);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mHeight = getHeight();
        int mWidth = getWidth();
        // The line sits at half the current height: a 40 px tall view gets its line at y = 20.
        int off_height = mHeight/2;
        canvas.drawLine(0,off_height,mWidth,off_height,mPaint);
    }
}
