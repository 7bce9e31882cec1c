/*
 * A LinearLayoutManager whose smooth scroll works out its duration from a distance capped at
 * timeElement pixels. smoothScrollToPosition builds a fresh LinearSmoothScroller for each request
 * and starts it toward the given position.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义滑动控制时间的LinearLayoutManager
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Read by the scroller each time it works out a duration, so a change through setTimeElement
     * applies to later timing calls.
     */
    public int timeElement = 2000;

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Logs every timing request at warn level, which can be frequent during one
                // scroll.
                Log.w("smoothScrollToPosition", "dx:" + dx);
                // Distances over timeElement px are timed as timeElement px, so a long jump takes
                // no longer than a timeElement px scroll.
                return super.calculateTimeForScrolling(dx > timeElement ? timeElement : dx);
            }
        };
        // Each scroll uses a new scroller aimed at the adapter position passed in.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setTimeElement(int timeElement) {
        this.timeElement = timeElement;
    }
}
