/*
 * Connects the five view fields of OnLineTeachActivity to the views with matching ids when
 * ButterKnife.bind runs, and clears them again in unbind.
 */
package com.valnevex.platform.ui.training.online_teaching;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class OnLineTeachActivity_ViewBinding implements Unbinder {
  private OnLineTeachActivity target;

  @UiThread
  public OnLineTeachActivity_ViewBinding(OnLineTeachActivity target) {
    // The window's decor view is the search root, so every id in the activity's content view can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineTeachActivity_ViewBinding(OnLineTeachActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without one of these views fails at bind time rather than later.
    target.ivMaskBg = Utils.findRequiredViewAsType(source, R.id.iv_mask_bg, "field 'ivMaskBg'", ImageView.class);
    target.fragOnlineTeach = Utils.findRequiredViewAsType(source, R.id.frag_container, "field 'fragOnlineTeach'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivNoLessonTip = Utils.findRequiredViewAsType(source, R.id.iv_no_lesson_tip, "field 'ivNoLessonTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineTeachActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMaskBg = null;
    target.fragOnlineTeach = null;
    target.ivBack = null;
    target.prlRoot = null;
    target.ivNoLessonTip = null;
  }
}
