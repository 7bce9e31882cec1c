/*
 * ButterKnife binding for HomeworkReportActivity: it looks up the five bound views by id, assigns
 * them to the activity's fields and clears them again on unbind. ButterKnife.bind in onCreate
 * reaches this class by its name.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * HomeworkReportActivity_ViewBinding
 */

public class HomeworkReportActivity_ViewBinding implements Unbinder {
  private HomeworkReportActivity target;

  @UiThread
  public HomeworkReportActivity_ViewBinding(HomeworkReportActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkReportActivity_ViewBinding(HomeworkReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llWorkSelectorBg = Utils.findRequiredViewAsType(source, R.id.ll_work_selector_bg, "field 'llWorkSelectorBg'", LinearLayout.class);
    target.tvWorkInfo = Utils.findRequiredViewAsType(source, R.id.tv_work_info_tip, "field 'tvWorkInfo'", TextView.class);
    target.tvWorkState = Utils.findRequiredViewAsType(source, R.id.tv_work_state, "field 'tvWorkState'", TextView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkReportActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llWorkSelectorBg = null;
    target.tvWorkInfo = null;
    target.tvWorkState = null;
    target.prlRoot = null;
  }
}
