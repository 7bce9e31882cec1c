/*
 * Assigns SpeakTestFragment's nine view fields from an inflated layout and clears them again. The
 * constructor finds each id in the source view, checks its type and stores it. unbind nulls the
 * same nine fields so the fragment no longer references views once its layout is released. A field
 * added to the bind list must also be added to the unbind list.
 */
package com.valnevex.platform.ui.study_speak;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.NoDragViewPager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class SpeakTestFragment_ViewBinding implements Unbinder {
    private SpeakTestFragment target;

    @UiThread
    public SpeakTestFragment_ViewBinding(SpeakTestFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here, with the field name in the message, before
        // the fragment ever uses the view.
        target.timerProgressBar = Utils.findRequiredViewAsType(source, R.id.timer_progressbar, "field 'timerProgressBar'", ProgressBar.class);
        target.tvCurPos = Utils.findRequiredViewAsType(source, R.id.tv_cur_pos, "field 'tvCurPos'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        // The field must be a NoDragViewPager because the fragment calls setCouldScroll on it.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_test_content, "field 'viewPager'", NoDragViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.flNextTest = Utils.findRequiredViewAsType(source, R.id.fl_next_test, "field 'flNextTest'", FrameLayout.class);
        target.ivNextQ = Utils.findRequiredViewAsType(source, R.id.iv_next_q, "field 'ivNextQ'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    }

    /**
     * Any override must call this one so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        SpeakTestFragment target = this.target;
        // Rejects a second unbind, since the first call sets target to null right below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timerProgressBar = null;
        target.tvCurPos = null;
        target.tvTotalCount = null;
        target.viewPager = null;
        target.ivBack = null;
        target.flNextTest = null;
        target.ivNextQ = null;
        target.ivNext = null;
        target.prlRoot = null;
    }
}
