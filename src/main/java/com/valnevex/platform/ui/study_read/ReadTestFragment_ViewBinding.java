/*
 * Connects a ReadTestFragment's view fields to the views of its inflated layout, and later clears
 * them. The constructor resolves each id inside the source view and writes the result straight
 * into the fragment's package-visible fields. unbind nulls those same fields. The fragment may use
 * the fields only between these two calls, and unbind works once.
 */
package com.valnevex.platform.ui.study_read;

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

public class ReadTestFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is cleared on unbind, which is what makes any later unbind throw.
   */
  private ReadTestFragment target;

  @UiThread
  public ReadTestFragment_ViewBinding(ReadTestFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class. The quoted field
    // name appears in that error.
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.timerProgressBar = Utils.findRequiredViewAsType(source, R.id.timer_progressbar, "field 'timerProgressBar'", ProgressBar.class);
    target.tvCurPos = Utils.findRequiredViewAsType(source, R.id.tv_cur_pos, "field 'tvCurPos'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.ivReadViewText = Utils.findRequiredViewAsType(source, R.id.iv_read_view_text, "field 'ivReadViewText'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_test_content, "field 'viewPager'", NoDragViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.flNextTest = Utils.findRequiredViewAsType(source, R.id.fl_next_test, "field 'flNextTest'", FrameLayout.class);
    // The layout must hold a MyCoverView under this id, or this lookup throws.
    target.myCoverView = Utils.findRequiredViewAsType(source, R.id.mcv_cover, "field 'myCoverView'", MyCoverView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTestFragment target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the fragment no longer keeps the old view tree.
    target.ivNext = null;
    target.timerProgressBar = null;
    target.tvCurPos = null;
    target.tvTotalCount = null;
    target.ivReadViewText = null;
    target.viewPager = null;
    target.ivBack = null;
    target.flNextTest = null;
    target.myCoverView = null;
    target.prlRoot = null;
  }
}
