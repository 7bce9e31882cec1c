/*
 * Copies three text views from an inflated work-info row into a SummaryAdapter.WorkInfoHolder, and
 * later clears them. The constructor finds each view by id in the source view and stores it on the
 * holder. unbind nulls those fields and this object's link to the holder.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class SummaryAdapter$WorkInfoHolder_ViewBinding implements Unbinder {
  private SummaryAdapter.WorkInfoHolder target;

  @UiThread
  public SummaryAdapter$WorkInfoHolder_ViewBinding(SummaryAdapter.WorkInfoHolder target, View source) {
    this.target = target;

    // Each lookup is a required one: if the row's layout lacks the id or the view is of another
    // class, binding fails here rather than leaving a null field.
    target.tvWorkHeadline = Utils.findRequiredViewAsType(source, R.id.tv_work_headline, "field 'tvWorkHeadline'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvDeadline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryAdapter.WorkInfoHolder target = this.target;
    // The stored holder is cleared below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkHeadline = null;
    target.tvRemark = null;
    target.tvDeadline = null;
  }
}
