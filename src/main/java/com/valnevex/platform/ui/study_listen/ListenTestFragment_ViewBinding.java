/*
 * Connects the fragment's annotated view fields to the inflated layout. ButterKnife.bind in
 * onCreateView builds this binder, which finds each view by id and assigns it with the type
 * checked; unbind clears the same fields again.
 */
package com.valnevex.platform.ui.study_listen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.NoDragViewPager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ListenTestFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which also uses it to detect a second call.
     */
    private ListenTestFragment target;

    @UiThread
    public ListenTestFragment_ViewBinding(ListenTestFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is absent or the view has another type, and the quoted
        // text names the field in that error.
        target.timerProgressBar = Utils.findRequiredViewAsType(source, R.id.timer_progressbar, "field 'timerProgressBar'", ProgressBar.class);
        target.tvCurrPos = Utils.findRequiredViewAsType(source, R.id.tv_cur_pos, "field 'tvCurrPos'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_test_content, "field 'viewPager'", NoDragViewPager.class);
        target.flNextTest = Utils.findRequiredViewAsType(source, R.id.fl_next_test, "field 'flNextTest'", FrameLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
        target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", AppCompatSeekBar.class);
        target.ivLooper = Utils.findRequiredViewAsType(source, R.id.iv_looper, "field 'ivLooper'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ListenTestFragment target = this.target;
        // A second unbind finds the target already cleared and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.timerProgressBar = null;
        target.tvCurrPos = null;
        target.tvTotalCount = null;
        target.viewPager = null;
        target.flNextTest = null;
        target.ivBack = null;
        target.ivOptions = null;
        target.tvCurrTime = null;
        target.tvTotalTime = null;
        target.seekBar = null;
        target.ivLooper = null;
        target.ivNext = null;
        target.prlRoot = null;
    }
}
