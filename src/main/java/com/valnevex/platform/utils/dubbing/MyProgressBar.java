/*
 * A seek bar that ignores touch input until setTouch(true) is called, so it can show progress
 * without the user dragging it.
 */
package com.valnevex.platform.utils.dubbing;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MyProgressBar extends AppCompatSeekBar {

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts false, so a new bar does not react to touch.
     */
    private boolean touch = false;

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.touch) {
            return super.onTouchEvent(event);
        }

        // Returning false leaves the event unhandled, so the thumb does not move and the rest of
        // that gesture is not delivered to this view.
        return false;
    }
}
