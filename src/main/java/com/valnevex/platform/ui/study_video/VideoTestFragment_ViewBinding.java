/*
 * Wires the views of a VideoTestFragment's inflated layout into the fragment's fields and clears
 * them again. The constructor looks up each of the eight views by id in the given root, casts it
 * to the field's declared type, and writes it into the fragment's package-visible field. unbind
 * nulls the same fields and the binding's own reference, so a second call throws. Build the
 * binding on the UI thread after inflation.
 */
package com.valnevex.platform.ui.study_video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.NoDragViewPager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class VideoTestFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; null after unbind, which marks the binding as cleared.
     */
    private VideoTestFragment target;

    @UiThread
    public VideoTestFragment_ViewBinding(VideoTestFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is missing or the
        // view has a different class.
        target.tvCurPos = Utils.findRequiredViewAsType(source, R.id.tv_cur_pos, "field 'tvCurPos'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        // Cast to NoDragViewPager, so the layout must use that class for this id or binding fails.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_test_content, "field 'viewPager'", NoDragViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.flNextTest = Utils.findRequiredViewAsType(source, R.id.fl_next_test, "field 'flNextTest'", FrameLayout.class);
        target.ivNextQ = Utils.findRequiredViewAsType(source, R.id.iv_next_q, "field 'ivNextQ'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoTestFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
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
