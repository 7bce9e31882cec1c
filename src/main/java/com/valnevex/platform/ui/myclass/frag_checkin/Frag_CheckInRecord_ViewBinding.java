/*
 * Connects Frag_CheckInRecord's annotated view fields to views in its inflated layout and later
 * releases them. The constructor looks up each ID in the given source view and casts it to the
 * field's type. unbind clears the target reference first and then nulls every field, so each
 * binding can be cleared only once.
 */
package com.valnevex.platform.ui.myclass.frag_checkin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.utils.mycalendar.CalendarView;
import com.valnevex.platform.utils.mycalendar.WeekViewGroup;

public class Frag_CheckInRecord_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; it becomes null after unbind, which marks the binding as
     * cleared.
     */
    private Frag_CheckInRecord target;

    @UiThread
    public Frag_CheckInRecord_ViewBinding(Frag_CheckInRecord target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the ID is missing or the view has
        // another type, so a layout change fails at bind time instead of leaving a null field.
        target.tvYearMonthInfo = Utils.findRequiredViewAsType(source, R.id.tv_year_month_info, "field 'tvYearMonthInfo'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
        target.ivPreMonth = Utils.findRequiredViewAsType(source, R.id.iv_pre_month, "field 'ivPreMonth'", ImageView.class);
        target.ivNextMonth = Utils.findRequiredViewAsType(source, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
        target.tvConsumeHours = Utils.findRequiredViewAsType(source, R.id.tv_consume_hours, "field 'tvConsumeHours'", TextView.class);
        target.tvRemainHours = Utils.findRequiredViewAsType(source, R.id.tv_remain_hours, "field 'tvRemainHours'", TextView.class);
        target.tvAbnormalCount = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_count, "field 'tvAbnormalCount'", TextView.class);
        target.tvMakeupCount = Utils.findRequiredViewAsType(source, R.id.tv_makeup_count, "field 'tvMakeupCount'", TextView.class);
        target.rlMonthChoose = Utils.findRequiredViewAsType(source, R.id.rl_month_choose, "field 'rlMonthChoose'", LinearLayout.class);
        target.weekVg = Utils.findRequiredViewAsType(source, R.id.week_vg, "field 'weekVg'", WeekViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Frag_CheckInRecord target = this.target;
        // A second unbind throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The nulled fields are what the fragment's fling handlers detect through their null
        // checks.
        target.tvYearMonthInfo = null;
        target.calendarView = null;
        target.ivPreMonth = null;
        target.ivNextMonth = null;
        target.tvConsumeHours = null;
        target.tvRemainHours = null;
        target.tvAbnormalCount = null;
        target.tvMakeupCount = null;
        target.rlMonthChoose = null;
        target.weekVg = null;
    }
}
