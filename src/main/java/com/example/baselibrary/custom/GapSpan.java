package com.example.baselibrary.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.baselibrary.R;

public class GapSpan extends ReplacementSpan {

    private String stuAnswer;
    private int margin;
    private int padding;
    private RectF mRect;
    private Context mContext;
    private int rectWidth;
    private int yu;

    private int minWidth;

    boolean XIXI = true;

    public GapSpan(String answer, Context context) {
        padding = 20;
        margin = 4;
        minWidth = 160;
        mContext = context;
        stuAnswer = answer;
        mRect = new RectF();
        XIXI = true;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        rectWidth = (int) Math.max(paint.measureText(TextUtils.isEmpty(stuAnswer) ? String.valueOf(text.subSequence(start, end)) : stuAnswer) + padding * 2, minWidth);

        return rectWidth + margin * 3;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        paint.setAntiAlias(true);
        mRect.left = (int) x + margin;
        mRect.right = (int) (x + rectWidth + margin);
        mRect.top = top + 5;
        mRect.bottom = top + mContext.getResources().getDimension(R.dimen.x18);

        paint.setColor(Color.parseColor("#FF6903"));
        canvas.drawText(stuAnswer, mRect.left + padding, y, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#FF6903"));
        canvas.drawRoundRect(mRect, 16, 16,paint);
    }

    public RectF getRect() {
        return mRect;
    }

}
