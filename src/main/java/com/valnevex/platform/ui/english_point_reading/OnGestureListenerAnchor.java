/*
 * Turns gestures on an AnchorImageView into anchor handling: only a single tap is acted on, and
 * only while the view's isAnchorCutProcess flag is false.
 */
package com.valnevex.platform.ui.english_point_reading;

import android.view.GestureDetector;
import android.view.MotionEvent;

class OnGestureListenerAnchor implements GestureDetector.OnGestureListener{

    private AnchorImageView anchorImageView;
    OnGestureListenerAnchor(AnchorImageView anchorImageView){
        this.anchorImageView = anchorImageView;
    }

    /**
     * Returning true makes GestureDetector report the down event as handled, so the gesture is
     * claimed from its start.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        //一旦有down事件过来，就进行点击事件处理
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Taps during a cut are ignored, and the false return is the same either way.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        //没有切割，则认为是单机事件
        if(!anchorImageView.isAnchorCutProcess){
            anchorImageView.disposeEvent(e);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }
}
