/*
 * Draws one curved line per pair of points, running from the left edge at a left-side y to the
 * right edge at a right-side y. The y values come either from two parallel arrays or from a map of
 * left y to right y.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 两点之间的连线
 */
public class MyLineView extends View {
    private Integer[] mLeftPoints;
    private Integer[] mRightPoints;
    private Paint mPaint;
    private int offset = 3;

    public MyLineView(Context context) {
        super(context);
        initPaint();
    }

    public MyLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#4CAF50"));
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setLeftPoints(Integer[] leftPoints) {
        mLeftPoints = leftPoints;
    }

    public void setRightPoints(Integer[] rightPoints) {
        mRightPoints = rightPoints;
    }

    /**
     * The setters only store the arrays; this call redraws with them.
     */
    public void drawLines(){
        invalidate();
    }

    /**
     * A map's keySet and values iterate in the same order, so index i pairs each key with its own
     * value.
     */
    public void drawLines(Map<Integer,Integer> hashMap){
        mLeftPoints = new Integer[hashMap.size()];
        mRightPoints = new Integer[hashMap.size()];
        hashMap.keySet().toArray(mLeftPoints);
        hashMap.values().toArray(mRightPoints);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until both arrays are set; when they are set separately, the right
        // array must be at least as long as the left one.
        if (mLeftPoints==null||mRightPoints==null){
            return;
        }
        for (int i = 0; i < mLeftPoints.length; i++) {
            int starX = 0 + offset;//第一个点的X轴
            int starY = mLeftPoints[i];//第一个点的y轴
            // The control point sits at mid-width, halfway between the two y values. For y 100 and
            // 300 on a 400 px wide view, the curve runs from (3,100) via (203,200) to (397,300).
            int endX = getWidth() / 2 + offset;//第二个点的X轴
            int endY = (mLeftPoints[i] + mRightPoints[i]) / 2;//第二个点的y轴
            int finalX = getWidth() - offset;
            int finalY = mRightPoints[i];
            Path path = new Path();
            path.moveTo(starX, starY);//一个点
            path.quadTo(endX, endY, finalX, finalY);
            canvas.drawPath(path,mPaint);
        }
    }
}
