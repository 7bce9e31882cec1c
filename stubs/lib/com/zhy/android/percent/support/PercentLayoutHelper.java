/* Stand-in for percent-support-extends (com.zhy.android.percent.support, not served by any
 * registry): reads a child's percent size from its layout attributes and applies it when the parent
 * measures. Attributes (declare them in the app's attrs, format string): layout_widthPercent and
 * layout_heightPercent, valued "50%" (of the parent's same side), "50%w" (of its width) or "50%h"
 * (of its height). */
package com.zhy.android.percent.support;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

final class PercentLayoutHelper {
    /** A percent size: the fraction, and which side of the parent it is taken of (true: width). */
    static final class Percent {
        final float fraction;
        final boolean ofWidth;

        Percent(float fraction, boolean ofWidth) {
            this.fraction = fraction;
            this.ofWidth = ofWidth;
        }

        int of(int parentWidth, int parentHeight) {
            return Math.round(fraction * (ofWidth ? parentWidth : parentHeight));
        }
    }

    /** What a child asked for: its percent width and height (null when not given). */
    static final class Info {
        Percent width;
        Percent height;
    }

    private PercentLayoutHelper() {
    }

    static Info read(AttributeSet attrs) {
        Info info = new Info();
        if (attrs == null) return info;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("layout_widthPercent".equals(name)) {
                info.width = parse(attrs.getAttributeValue(i), true);
            } else if ("layout_heightPercent".equals(name)) {
                info.height = parse(attrs.getAttributeValue(i), false);
            }
        }
        return info;
    }

    private static Percent parse(String value, boolean width) {
        if (value == null) return null;
        String v = value.trim().toLowerCase();
        boolean ofWidth = width;
        if (v.endsWith("w")) {
            ofWidth = true;
            v = v.substring(0, v.length() - 1);
        } else if (v.endsWith("h")) {
            ofWidth = false;
            v = v.substring(0, v.length() - 1);
        }
        if (!v.endsWith("%")) return null;
        try {
            return new Percent(Float.parseFloat(v.substring(0, v.length() - 1)) / 100f, ofWidth);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Sets each child's width/height from its percent, against the parent's measure specs. */
    static void adjustChildren(ViewGroup parent, int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getSize(widthMeasureSpec) - parent.getPaddingLeft() - parent.getPaddingRight();
        int h = View.MeasureSpec.getSize(heightMeasureSpec) - parent.getPaddingTop() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = parent.getChildAt(i).getLayoutParams();
            Info info = lp instanceof PercentRelativeLayout.LayoutParams ? ((PercentRelativeLayout.LayoutParams) lp).percent
                    : lp instanceof PercentLinearLayout.LayoutParams ? ((PercentLinearLayout.LayoutParams) lp).percent : null;
            if (info == null) continue;
            if (info.width != null && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                lp.width = info.width.of(w, h);
            }
            if (info.height != null && View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                lp.height = info.height.of(w, h);
            }
        }
    }
}
