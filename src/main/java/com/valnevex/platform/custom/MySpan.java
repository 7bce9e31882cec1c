package com.valnevex.platform.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;

/**
 * Replacement span that draws content, not the replaced text, inside a rounded outline.
 */
public class MySpan extends ReplacementSpan {

    int mWidth;
    String content;

    public MySpan(String content){
       this.content = content;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Width of content at the text size used in draw, plus 6 px. The drawn outline runs from
        // x-1 to x+mWidth+1, 2 px wider.
        Paint measurePaint = new Paint(paint);
        measurePaint.setTextSize(MyApplication.application.getResources().getDimension(R.dimen.y11));
        mWidth = (int) measurePaint.measureText(content, 0, content.length()) + 6;
        return mWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint paint1 = new  Paint();
        paint1.setColor(Color.parseColor("#FFb561"));
        paint1.setStrokeWidth(2);
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(new RectF(x - 1 , top, mWidth + x + 1 , bottom), 8, 8 , paint1);
        // Text size and colour are set on the paint passed in; the size matches the one getSize
        // measured with.
        paint.setTextSize(MyApplication.application.getResources().getDimension(R.dimen.y11));
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#65a52d"));
        canvas.drawText(content, x, y, paint);
    }
}
