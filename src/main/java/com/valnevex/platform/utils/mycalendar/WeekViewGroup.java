/*
 * A horizontal LinearLayout that fills itself with seven weekday labels, Monday to Sunday. Each
 * label is one-seventh of the measured width, matching CalendarView's columns. The labels are
 * created on the first measure pass, and the typeface is reloaded into a field on every pass.
 */
package com.valnevex.platform.utils.mycalendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevex.platform.R;
import com.valnevex.platform.utils.TypefaceUtil;

/**
 * <p>
 * 设置一星期的view.
 * </p>
 */
public class WeekViewGroup extends LinearLayout {
    Typeface typeface;

    public WeekViewGroup(Context context) {
        super(context);
    }

    public WeekViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //在这里添加文字和设置属性
        typeface = TypefaceUtil.getMSTypeface(getContext());
        // The labels are added here, on the first measure only, because each one needs a seventh
        // of the measured width, the same column width CalendarView gives its date cells.
        if (getChildCount() == 0) addWeekViews();
    }

    private void addWeekViews() {
        int measuredWidth = getMeasuredWidth();
        // Integer division, so a 703 px width gives 100 px labels and the remaining 3 px stay
        // empty at the right.
        int child_width = measuredWidth / 7;
        String[] weeks = {"Mon.", "Tue.", "Wen.", "Thu.", "Fri.", "Sat.", "Sun."};

        for (int i = 0; i < weeks.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.gold_yellow_text_color));
            textView.setText(weeks[i]);
            textView.setGravity(Gravity.CENTER);
            // MATCH_PARENT makes every label as tall as the group.
            LayoutParams layoutParams = new LayoutParams(child_width, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);

            addView(textView);
        }

    }
}
