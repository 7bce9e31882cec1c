/*
 * ButterKnife binding for DubbingActivity: the constructors look up each annotated view by id in
 * the given root, which is the decor view by default, and assign it to the matching activity
 * field; unbind clears them again.
 */
package com.valnevex.platform.ui.training.dubbing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class DubbingActivity_ViewBinding implements Unbinder {
  private DubbingActivity target;

  @UiThread
  public DubbingActivity_ViewBinding(DubbingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DubbingActivity_ViewBinding(DubbingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or points to the wrong view type, and its
    // message names the field. A layout change that drops one of these ids therefore fails at bind
    // time in onCreate rather than later.
    target.ivMaskBg = Utils.findRequiredViewAsType(source, R.id.iv_mask_bg, "field 'ivMaskBg'", ImageView.class);
    target.ivNoLessonTip = Utils.findRequiredViewAsType(source, R.id.iv_no_lesson_tip, "field 'ivNoLessonTip'", ImageView.class);
    target.tvDub = Utils.findRequiredViewAsType(source, R.id.tv_dub, "field 'tvDub'", TextView.class);
    target.tvShowReel = Utils.findRequiredViewAsType(source, R.id.tv_showreel, "field 'tvShowReel'", TextView.class);
    target.llDubTabSelector = Utils.findRequiredViewAsType(source, R.id.ll_dub_tab_selector, "field 'llDubTabSelector'", LinearLayout.class);
    target.fragContainer = Utils.findRequiredViewAsType(source, R.id.frag_container, "field 'fragContainer'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubbingActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMaskBg = null;
    target.ivNoLessonTip = null;
    target.tvDub = null;
    target.tvShowReel = null;
    target.llDubTabSelector = null;
    target.fragContainer = null;
    target.ivBack = null;
    target.prlRoot = null;
  }
}
