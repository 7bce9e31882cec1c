/*
 * Draws a horizontal bar with rounded ends whose filled length follows a progress value from 0 to
 * 100. setProgress stores the value and invalidates, and onDraw turns it into pixels from the
 * current width.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.valnevex.platform.R;

/**
 * 用于说的测试的计时器进度条
 */
public class CommonTestTimerProgressBar extends View{

    // 进度条画笔
    private Paint progressPaint = new Paint();
    // 当前进度
    private float curProgress;
    // 每单位进度代表的像素
    private float unit;

    public CommonTestTimerProgressBar(Context context) {
        super(context);
    }

    public CommonTestTimerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor, used for XML inflation, sets the colour and anti-aliasing; the
        // others keep the default paint.
        progressPaint.setColor(getResources().getColor(R.color.speak_test_timer_progress_color));
        progressPaint.setAntiAlias(true);
    }

    public CommonTestTimerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setProgressColor(int color){
        progressPaint.setColor(getResources().getColor(color));
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 单位值
        unit = getWidth() / 100f;
        // 半球长宽
        int cycleR = getHeight() / 2;
        //绘制进度条
        canvas.drawCircle(cycleR, cycleR, cycleR, progressPaint);
        // Example with width 200 and height 20: unit is 2 and the radius is 10, so progress 50
        // fills from x 10 to x 90 beside the left cap, which is always drawn.
        canvas.drawRect(new Rect(cycleR, 0, (int) ((curProgress * unit) - cycleR), getHeight()), progressPaint);
        // The right cap is added once the fill comes within a pixel of its centre; at width 200
        // that is progress 94.5 or more.
        if (curProgress * unit >= (getWidth() - cycleR - 1)) {
            canvas.drawCircle(getWidth() - cycleR, cycleR, cycleR, progressPaint);
        }
    }

    public void setProgress(float progress){
        this.curProgress = progress;
        invalidate();
    }
}
