/*
 * A ScrollView that takes over a gesture only when it moves mostly vertically, leaving horizontal
 * swipes to its children. onInterceptTouchEvent records the down point and decides on each move
 * whether to intercept. onTouchEvent uses that same down point to refuse moves that are mostly
 * horizontal. The view itself is not focusable and hands focus requests to its first child.
 */
package com.valnevex.platform.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class VerticalOnlyScrollView extends ScrollView {

    private float mDownX;
    private float mDownY;
    private boolean mIsIntercept;
    private final int mTouchSlop;

    public VerticalOnlyScrollView(Context context) {
        this(context, null);
    }

    public VerticalOnlyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalOnlyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Touch slop is the platform's minimum distance a move must travel before it counts as a
        // drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus is passed to the first child, so the scroll view never holds focus itself; with no
        // child the request fails.
        return getChildCount() > 0
                && getChildAt(0).requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float xDistance, yDistance;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsIntercept = false;
                break;
            case MotionEvent.ACTION_UP:
                mIsIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                xDistance = ev.getX() - mDownX;
                yDistance = ev.getY() - mDownY;
                // Intercepts only after vertical travel exceeds the slop and outweighs horizontal
                // travel. For example, with a slop of 24, a move of (10, 40) intercepts and a move
                // of (30, 20) does not.
                if (Math.abs(yDistance) > mTouchSlop && Math.abs(yDistance) > Math.abs(xDistance)) {
                    mIsIntercept = true;
                } else {
                    mIsIntercept = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsIntercept = false;
                break;

        }
        // Even when the direction qualifies, ScrollView's own intercept check must also agree
        // before the gesture is taken.
        return mIsIntercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float xDistance = ev.getX() - mDownX;
            float yDistance = ev.getY() - mDownY;
            // Distances are measured from the down point stored during interception; a move that
            // is mostly horizontal returns false, so the event is not consumed here.
            if (Math.abs(xDistance) > Math.abs(yDistance)) {
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }
}
