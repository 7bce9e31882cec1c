/*
 * ViewPager meant to sit inside another scrolling parent; on each touch it decides whether the
 * parent may intercept, using the current page and the horizontal drag from the down point.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 内嵌拖动不冲突的ViewPager
 */
public class ChildViewPager extends ViewPager {
    private float x1 = 0;

    public ChildViewPager(@NonNull Context context) {
        super(context);
    }

    public ChildViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On down the parent is blocked so this pager receives the gesture, and the start
                // x is stored for the move checks.
                getParent().requestDisallowInterceptTouchEvent(true);
                x1 = ev.getX();
                //x1 是初始的x坐标
                break;
            case MotionEvent.ACTION_MOVE:
                int page = getCurrentItem();
                float xx = ev.getX();
                // On the first page both branches release the parent, so any move there lets the
                // parent take over.
                if (page == 0) {    //如果当前是第一页
                    if (xx - x1 > 50) {
                        //xx-x1>50 表示的是上一个(左侧)
                        getParent().requestDisallowInterceptTouchEvent(false); //放开拦截,上一个
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);  //不拦截
                    }
                } else if (page == getAdapter().getCount() - 1) {   //最后一页
                    // Dragging left more than 50 px on the last page frees the parent: down at
                    // 300, move to 240 gives 60.
                    if (x1 - xx > 50) {
                        getParent().requestDisallowInterceptTouchEvent(false); //放开拦截,下一个
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);     //拦截
                    }
                } else {
                    // Middle pages keep the parent blocked so the pager handles the swipe itself.
                    getParent().requestDisallowInterceptTouchEvent(true);   //拦截
                }
                break;
            default:
                break;
        }
        // The event always continues to normal ViewPager dispatch, whatever was decided for the
        // parent.
        return super.dispatchTouchEvent(ev);
    }




}
