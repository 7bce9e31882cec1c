/*
 * Looks up each of the fragment's views by ID in the inflated root and stores it in the matching
 * field. unbind nulls those fields again. The target reference also records whether the bindings
 * are still live, so a second unbind fails instead of running silently.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class WorkStateCustomCourseReviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private WorkStateCustomCourseReviewFragment target;

  @UiThread
  public WorkStateCustomCourseReviewFragment_ViewBinding(WorkStateCustomCourseReviewFragment target,
      View source) {
    this.target = target;

    // The field description is passed in so that a failed lookup for a missing view or wrong type
    // can name the field.
    target.tvWorkStateTip = Utils.findRequiredViewAsType(source, R.id.tv_work_state_tip, "field 'tvWorkStateTip'", TextView.class);
    target.tvWorkState = Utils.findRequiredViewAsType(source, R.id.tv_work_state, "field 'tvWorkState'", TextView.class);
    target.tvCountReportTip = Utils.findRequiredViewAsType(source, R.id.tv_count_report_tip, "field 'tvCountReportTip'", TextView.class);
    target.tvTimeAvg = Utils.findRequiredViewAsType(source, R.id.tv_time_avg, "field 'tvTimeAvg'", TextView.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStateCustomCourseReviewFragment target = this.target;
    // A repeated unbind throws here, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops holding the fragment.
    this.target = null;

    target.tvWorkStateTip = null;
    target.tvWorkState = null;
    target.tvCountReportTip = null;
    target.tvTimeAvg = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;
  }
}
