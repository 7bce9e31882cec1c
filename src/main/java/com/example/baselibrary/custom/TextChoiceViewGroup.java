/*
 * Arranges children in rows: a child no wider than half the group may sit in the right half beside
 * a narrow left child before it, otherwise it starts a new row at the left edge. onMeasure
 * measures all children and sizes WRAP_CONTENT height with computeHeight. onLayout walks the
 * children recursively through onMyLayout, carrying each child's top, height and right edge
 * forward. Rows are separated by the top padding.
 */
package com.example.baselibrary.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class TextChoiceViewGroup extends ViewGroup {
    String TAG = getClass().getSimpleName();
    int mWidth;
    int mHeight;
    private int mRealHeight;//真正的高度,执行完Layout之后才会有


    public TextChoiceViewGroup(Context context) {
        this(context, null);
    }

    public TextChoiceViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so that getMeasuredWidth, which computeHeight reads, holds a value. The
        // default size it sets also stands when neither dimension is WRAP_CONTENT, since no branch
        // below applies then.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = widthSize;
        mHeight = computeHeight();
        Log.d(TAG, "在onMeasure里拿到的mHeight: --->" + mHeight);
        if (getLayoutParams().width == LayoutParams.WRAP_CONTENT && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(mWidth, mHeight);
        } else if (getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(mWidth, heightSize);
        } else if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, mHeight);
        }
    }

    /**
     * A child adds its height plus top padding unless it is narrower than half the measured width
     * and follows a narrow child that opened a row; after such a pair the next child always adds a
     * row. E.g. width 400, widths 150,150,300, heights 40, paddings 10: 40, +50, +0, +50, then
     * +10+6 gives 156.
     */
    private int computeHeight() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return 0;
        }
        boolean lastAllowNext = true;
        View firstChildView = getChildAt(0);
        int firstChildHeight = firstChildView.getMeasuredHeight();
        int calHeight = firstChildHeight;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int w = childView.getMeasuredWidth();
            if (lastAllowNext) {
                lastAllowNext = w >= getMeasuredWidth() / 2;
                calHeight += childView.getMeasuredHeight() + getPaddingTop();
            } else {
                if (w >= getMeasuredWidth() / 2) {
                    calHeight += childView.getMeasuredHeight() + getPaddingTop();
                }
                lastAllowNext = true;
            }
        }
        calHeight = calHeight + getPaddingBottom() + 6;
        return calHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        onMyLayout(0, r - l, 0, 0, getPaddingStart());
    }

    /**
     * Places child i, then recurses with one call per child. For index 0 lastWidth is the full
     * width, so the first child always opens a row. E.g. width 400, widths 150,150,300: child 0
     * goes to x 0, child 1 to x 200 on the same top, and child 2 sees right edge 350 and drops to
     * a new row.
     */
    private void onMyLayout(int i, int parentWidth, int top, int lastChildHeight, int lastChildRight) {
        View currentChildView = getChildAt(i);
        int childWidth = currentChildView.getMeasuredWidth();
        int childHeight = currentChildView.getMeasuredHeight();
        int lastWidth = (i == 0 ? parentWidth : lastChildRight);

        if (lastWidth <= parentWidth / 2 && childWidth <= parentWidth / 2) {
            currentChildView.layout(parentWidth / 2, top, parentWidth / 2 + childWidth, top + childHeight);
            // pass the right edge of this child to the next one
            childWidth += parentWidth / 2;
        } else {
            // Moves below the previous child with a top-padding gap; for child 0 this makes top
            // equal to the top padding.
            top = top + lastChildHeight + getPaddingTop();
            currentChildView.layout(0, top, childWidth, top + childHeight);
        }

        if (i < getChildCount() - 1) {
            onMyLayout(i + 1, parentWidth, top, childHeight, childWidth);
        } else {
            // Keeps the last child's top offset from the first layout that sets it; later layouts
            // change it only while it is still 0.
            if (mRealHeight == 0){
                mRealHeight = top;
            }
            Log.d(TAG, "最后要拿到RealHeight了: --->" +mRealHeight);
        }
    }

}
