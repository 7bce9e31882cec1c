/*
 * Puts both ViewPager touch entry points behind one flag, so when it is off the pager neither
 * takes a gesture from its pages nor scrolls from touches.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class NoDragViewPager extends ViewPager {
    private boolean couldScroll = true;

    public NoDragViewPager(Context context) {
        super(context);
    }

    public NoDragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCouldScroll(boolean couldScroll) {
        this.couldScroll = couldScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When couldScroll is false the event is never intercepted, so the pages still get their
        // touches.
        return couldScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the touch, so the pager does not drag.
        return couldScroll && super.onTouchEvent(ev);
    }
}
