/*
 * Finds the activity's five annotated views by id, stores them in its fields, and clears those
 * fields again on unbind. The one-argument constructor searches from the window's decor view, so
 * setContentView must already have run. findRequiredViewAsType throws if an id is absent or the
 * view has the wrong class; the quoted field description is used in that error message.
 */
package com.valnevex.platform.ui.training.ai;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class AILiveClassListActivity_ViewBinding implements Unbinder {
  private AILiveClassListActivity target;

  @UiThread
  public AILiveClassListActivity_ViewBinding(AILiveClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AILiveClassListActivity_ViewBinding(AILiveClassListActivity target, View source) {
    this.target = target;

    target.ivMaskBg = Utils.findRequiredViewAsType(source, R.id.iv_mask_bg, "field 'ivMaskBg'", ImageView.class);
    target.ivNoLessonTip = Utils.findRequiredViewAsType(source, R.id.iv_no_lesson_tip, "field 'ivNoLessonTip'", ImageView.class);
    target.fragContainer = Utils.findRequiredViewAsType(source, R.id.frag_container, "field 'fragContainer'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AILiveClassListActivity target = this.target;
    // A binding can be released only once. A second unbind throws, because target is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once the binding is
    // released.
    target.ivMaskBg = null;
    target.ivNoLessonTip = null;
    target.fragContainer = null;
    target.ivBack = null;
    target.prlRoot = null;
  }
}
