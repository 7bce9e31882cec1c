/*
 * Squeezes pages horizontally toward their outer edge as they slide: at position -0.25 the page
 * scales to 0.75, pivoted left.
 */
package com.valnevex.platform.custom;

import android.view.View;

public class AccordionTransformer extends ABaseTransformer{
    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
