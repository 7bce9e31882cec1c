package com.valnevex.platform.ui.training.word.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart of percentages: one axis per value (the word report gives five, in the order
 * speak, lesson, star, book, word), the first axis pointing up and the rest clockwise. Each value
 * is a percentage from 0 to 100; a value outside that range is clamped, and NaN (a zero total)
 * counts as 0. Draws five concentric grid rings, the axes and the filled value polygon.
 */
public class MyRadarChart extends View {

    private static final int RINGS = 5;

    private final List<Double> mDataList = new ArrayList<>();
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyRadarChart(Context context) {
        this(context, null);
    }

    public MyRadarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.parseColor("#CCCCCC"));
        mGridPaint.setStrokeWidth(2);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.parseColor("#8035B6F4"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.parseColor("#1E88E5"));
        mLinePaint.setStrokeWidth(4);
    }

    /**
     * Replaces the values and redraws.
     */
    public void setDataList(List<Double> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        invalidate();
    }

    /**
     * The value of axis i as a fraction from 0 to 1, as drawn.
     */
    private float getFraction(int i) {
        Double value = mDataList.get(i);
        if (value == null || value.isNaN()) {
            return 0f;
        }
        return (float) (Math.max(0d, Math.min(100d, value)) / 100d);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mDataList.size();
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        if (radius <= 0) {
            return;
        }
        double step = 2 * Math.PI / count;

        for (int ring = 1; ring <= RINGS; ring++) {
            float r = radius * ring / RINGS;
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                float x = cx + (float) (r * Math.sin(step * i));
                float y = cy - (float) (r * Math.cos(step * i));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, mGridPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.sin(step * i)),
                    cy - (float) (radius * Math.cos(step * i)), mGridPaint);
        }

        Path valuePath = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius * getFraction(i);
            float x = cx + (float) (r * Math.sin(step * i));
            float y = cy - (float) (r * Math.cos(step * i));
            if (i == 0) {
                valuePath.moveTo(x, y);
            } else {
                valuePath.lineTo(x, y);
            }
        }
        valuePath.close();
        canvas.drawPath(valuePath, mFillPaint);
        canvas.drawPath(valuePath, mLinePaint);
    }
}
