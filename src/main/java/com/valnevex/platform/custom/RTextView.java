package com.valnevex.platform.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with a rounded background (6dp corners unless set) whose colour the code sets for the
 * normal and the pressed state. Until a colour is set the view keeps the background its layout
 * gives it.
 */
public class RTextView extends AppCompatTextView {
    private float radius;
    private Integer normalColor;
    private Integer pressedColor;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float radius) {
        this.radius = radius;
        updateBackground();
    }

    public void setBackgroundColorNormal(int color) {
        normalColor = color;
        updateBackground();
    }

    /**
     * Without a pressed colour the pressed state shows the normal colour.
     */
    public void setBackgroundColorPressed(int color) {
        pressedColor = color;
        updateBackground();
    }

    private void updateBackground() {
        if (normalColor == null && pressedColor == null) {
            return;
        }
        StateListDrawable background = new StateListDrawable();
        if (pressedColor != null) {
            background.addState(new int[]{android.R.attr.state_pressed}, roundRect(pressedColor));
        }
        if (normalColor != null) {
            background.addState(new int[]{}, roundRect(normalColor));
        }
        setBackground(background);
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
