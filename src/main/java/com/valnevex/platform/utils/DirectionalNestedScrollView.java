/*
 * Declines to intercept touch moves that are mainly horizontal, leaving them to child views, while
 * vertical moves go through normal nested scrolling. Each intercepted event is added to a
 * VelocityTracker that is created lazily and recycled on up, cancel or detach. The down event
 * records the start point, and every later move in the gesture is measured from it.
 */
package com.valnevex.platform.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class DirectionalNestedScrollView extends NestedScrollView {
    /**
     * Number of pixels by which horizontal travel must exceed vertical travel to count as a
     * sideways move.
     */
    private static final int SCROLL_DIRECTION_THRESHOLD = 20;
    private float mLastTouchX;
    private float mLastTouchY;
    private int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    public DirectionalNestedScrollView(Context context) {
        super(context);
        init();
    }

    public DirectionalNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DirectionalNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        obtainVelocityTracker(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = ev.getRawX();
                mLastTouchY = ev.getRawY();
                if (mVelocityTracker != null) {
                    // Clears samples from any earlier gesture, which also removes the down event
                    // added just above.
                    mVelocityTracker.clear();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算两次触摸点的位移差
                final float dx = ev.getRawX() - mLastTouchX;
                final float dy = ev.getRawY() - mLastTouchY;

                // Computes velocity in pixels per second; the tracker is non-null here because
                // obtainVelocityTracker ran at the start of this call.
                mVelocityTracker.computeCurrentVelocity(1000);
                final float vx = Math.abs(mVelocityTracker.getXVelocity());
                final float vy = Math.abs(mVelocityTracker.getYVelocity());

                // 横向位移或横向速度占优时不拦截，交给子 View 处理
                final boolean isMoveX = Math.abs(dx) > Math.abs(dy) + SCROLL_DIRECTION_THRESHOLD;
                final boolean isVelocityX = vx > vy && vx > mTouchSlop * 2;

                if (isMoveX || isVelocityX) {
                    return false;
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
        }

        // Down, up and cancel still reach the parent class, so its own drag state stays in step
        // with the gesture.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 获取速度追踪器, 直到释放时才销毁
     *
     * @param ev:MotionEvent
     */
    private void obtainVelocityTracker(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    /**
     * 释放速度追踪器
     */
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 从窗口分离时释放速度追踪器
        recycleVelocityTracker();
        super.onDetachedFromWindow();
    }
}
