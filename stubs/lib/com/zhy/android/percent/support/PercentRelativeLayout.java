/* Stand-in for percent-support-extends (com.zhy.android.percent.support, not served by any
 * registry): a RelativeLayout whose children may size themselves in percent of it (see
 * PercentLayoutHelper); every child gets PercentRelativeLayout.LayoutParams. */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PercentLayoutHelper.adjustChildren(this, widthMeasureSpec, heightMeasureSpec);
        // Percent sizes are written into the children's params and left there, while the library
        // restores each child's original size after layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        if (p instanceof RelativeLayout.LayoutParams) return new LayoutParams((RelativeLayout.LayoutParams) p);
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        final PercentLayoutHelper.Info percent;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Only width and height percents are read; the library's other percent attributes,
            // such as margin and text size, are ignored here.
            percent = PercentLayoutHelper.read(attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            percent = new PercentLayoutHelper.Info();
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
            percent = source instanceof LayoutParams ? ((LayoutParams) source).percent : new PercentLayoutHelper.Info();
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
            percent = source instanceof LayoutParams ? ((LayoutParams) source).percent : new PercentLayoutHelper.Info();
        }

        public LayoutParams(RelativeLayout.LayoutParams source) {
            super(source);
            percent = source instanceof LayoutParams ? ((LayoutParams) source).percent : new PercentLayoutHelper.Info();
        }
    }
}
