package com.example.baselibrary.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;

public class MyLineView extends View {
    private Paint mPaint;

    private int offset = 3;

    Map<Integer, Integer> mLinesMap;

    static String TAG = "MyLineView";

    public MyLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyLineView(Context context) {
        this(context, null);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#f5922d"));
        mPaint.setStrokeWidth(12);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void drawLines(Map<Integer, Integer> map) {
        mLinesMap = map;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLinesMap != null && mLinesMap.size() > 0) {
            Iterator<Map.Entry<Integer, Integer>> ter = mLinesMap.entrySet().iterator();
            while (ter.hasNext()) {
                Map.Entry<Integer, Integer> entry = ter.next();
                int startY = entry.getKey();
                int endY = entry.getValue();
                canvas.drawLine(offset, startY, getWidth() - offset, endY, mPaint);
            }
        }
    }
}
