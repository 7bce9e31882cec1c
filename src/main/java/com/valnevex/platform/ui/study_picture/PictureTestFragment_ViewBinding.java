/*
 * Connects PictureTestFragment's view fields to the views in an inflated layout, and later
 * releases them.
 */
package com.valnevex.platform.ui.study_picture;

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

public class PictureTestFragment_ViewBinding implements Unbinder {
  private PictureTestFragment target;

  @UiThread
  public PictureTestFragment_ViewBinding(PictureTestFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted field name
    // appears in the error raised when the view is missing or of another type.
    target.tvCurPos = Utils.findRequiredViewAsType(source, R.id.tv_cur_pos, "field 'tvCurPos'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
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
    PictureTestFragment target = this.target;
    // A second unbind call throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds references into the old view tree.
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
