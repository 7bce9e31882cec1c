/* Stand-in for percent-support-extends (com.zhy.android.percent.support, not served by any
 * registry): a LinearLayout whose children may size themselves in percent of it (see
 * PercentLayoutHelper); every child gets PercentLinearLayout.LayoutParams. */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Percent sizes are written into the children's params and left there, while the library
        // restores each child's original size after layout.
        PercentLayoutHelper.adjustChildren(this, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return getOrientation() == VERTICAL
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        if (p instanceof LinearLayout.LayoutParams) return new LayoutParams((LinearLayout.LayoutParams) p);
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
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

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
            percent = source instanceof LayoutParams ? ((LayoutParams) source).percent : new PercentLayoutHelper.Info();
        }
    }
}
