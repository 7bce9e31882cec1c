/*
 * View that spins itself by driving its own rotation property from a ValueAnimator running 0 to
 * 720 degrees. Each frame stores the angle and invalidates, and onDraw applies it through
 * setRotation around the centre pivot set during measurement.
 */
package com.valnevex.platform.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 圆形旋转动画视图
 */
public class CircularRotateView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator is created only in the two-argument constructor; with the one-argument
     * constructor it stays null and start and stop do nothing.
     */
    private ValueAnimator mAnimator;
    private float mRotation;

    public CircularRotateView(Context context) {
        super(context);
    }

    public CircularRotateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Two full turns per run, at the animator's default duration, with no repeat.
        mAnimator = ValueAnimator.ofFloat(0,360*2);
        mAnimator.addUpdateListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float mWidth = MeasureSpec.getSize(widthMeasureSpec);
        float mHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The pivot is set to the centre, so a 100 by 100 view rotates around (50, 50).
        setPivotX(mWidth/2);
        setPivotY(mHeight/2);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mRotation = (float) animation.getAnimatedValue();
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setRotation(mRotation);
    }

    public void startRotate(){
        if(mAnimator != null){
            // Cancelling first makes a repeated call restart the spin from 0.
            if (mAnimator.isRunning()){
                mAnimator.cancel();
            }
            mAnimator.start();
        }
    }

    public void stopRotate(){
        if(mAnimator != null){
            if (mAnimator.isRunning()){
                mAnimator.cancel();
            }
        }
    }
}
