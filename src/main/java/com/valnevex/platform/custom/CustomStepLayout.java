/*
 * A vertical LinearLayout whose children act as numbered steps, starting at 1. On attach it
 * records the children and selects a step. performStep marks earlier steps selected and clickable,
 * so a tap goes back to that step. The current step is selected but not clickable, and later steps
 * are neither. onDraw draws a vertical line between the centres of the first and last children.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CustomStepLayout extends LinearLayout {


    private int mCurrStep;
    private List<View> mStepLists;

    private float topY;
    private float bottomY;
    private Paint paint;

    public CustomStepLayout(Context context) {
        super(context);
    }

    /**
     * The paint and the step list are created only in this constructor, the one used for XML
     * inflation.
     */
    public CustomStepLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setColor(Color.parseColor("#cd9f5c"));
        paint.setStrokeWidth(2.2f);

        mStepLists = new ArrayList<>();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void initValue() {
        // 获取到第一个子View 到 最后一个子View 的y 坐标
        // 分别获取对象
        View firstView = getChildAt(0);

        if (null != firstView) {
            // Integer division: a first child at top 0 with height 41 gives a topY of 20.
            topY = firstView.getTop() + firstView.getHeight() / 2;
        }
        View lastView = getChildAt(getChildCount() - 1);
        if (null != lastView) {
            bottomY = lastView.getBottom() - lastView.getHeight() / 2;
        }
    }

    /**
     * 绘制连接第一个与最后一个子View中心的竖线
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        initValue();

        // A zero coordinate counts as unset; with no children both stay 0 and no line is drawn.
        if (topY != 0 && bottomY != 0) {
            canvas.drawLine(getWidth() / 2, topY, getWidth() / 2, bottomY, paint);

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Steps are the children present at attach time; step 1 is selected on first attach and a
        // later attach keeps the current step.
        final int childCount = getChildCount();

        // Clearing first keeps a later attach from adding the same children twice.
        mStepLists.clear();

        // With no children no step is performed and mCurrStep is left as it was.
        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            mStepLists.add(child);
        }

        // 设置第 n 步, 1<=n<=childCount, 这里第一步为 1
        performStep(mCurrStep >= 1 && mCurrStep <= childCount ? mCurrStep : 1);
    }


    public interface OnStepClickListener {
        void onStepClick(int step);
    }

    private OnStepClickListener mOnStepClickListener;

    public void setOnStepClickListener(OnStepClickListener listener) {
        this.mOnStepClickListener = listener;
    }

    /**
     * Example with 4 steps and nStep 3: steps 1 and 2 become selected and tappable, step 3 is
     * selected, step 4 is not.
     */
    private void performStep(final int nStep) {
        if (nStep < 1) {
            return;
        }

        mCurrStep = nStep;

        // Each back-tap listener captures its own 1-based index, so tapping step 1 calls
        // performStep(1).
        for (int i = 1; i < mCurrStep; i++) {
            View view = mStepLists.get(i - 1);
            view.setSelected(true);
            view.setClickable(true);
            final int finalIndex = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performStep(finalIndex);
                }
            });
        }

        for (int i = mCurrStep - 1; i < mStepLists.size(); i++) {
            View view = mStepLists.get(i);
            // Making the view non-clickable stops taps from reaching a listener set by an earlier
            // call.
            view.setClickable(false);
            if (i == mCurrStep - 1) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }

        // Fires on every step change, including the one made on attach and back-taps, not only on
        // clicks.
        if (mOnStepClickListener != null) {
            mOnStepClickListener.onStepClick(mCurrStep);
        }
    }


    /**
     * 进入下一步，注意不要越界
     */
    public void gotoNextStep() {
        // Callers must stop at the last step, as the comment above warns.
        performStep(mCurrStep + 1);
    }


    /**
     * 获取当前所处在哪一步
     * 下标从 1 开始
     */
    public int getCurrStep() {
        return mCurrStep;
    }

    /**
     * Counts the children recorded at the last attach, not the live child count.
     */
    public int getTotalStep() {
        return mStepLists.size();
    }

}
