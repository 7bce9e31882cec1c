/*
 * Binds the views of one unfinished-task list item to the fields of UnfinishedAdapter.TaskHolder
 * and clears them again. The constructor runs on the UI thread and looks up each view by id inside
 * the item view. Each lookup is required, so a missing id or a view of another type fails with an
 * exception that names the field. unbind works only once per binding.
 */
package com.valnevex.platform.ui.assignment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

// class UnfinishedAdapter$TaskHolder_ViewBinding implements Unbinder (butterknife bindings)
public class UnfinishedAdapter$TaskHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private UnfinishedAdapter.TaskHolder target;

  @UiThread
  public UnfinishedAdapter$TaskHolder_ViewBinding(UnfinishedAdapter.TaskHolder target, View source) {
    this.target = target;

    // Each lookup both finds and casts the view; the quoted text is only used in the error raised
    // when the id is absent or the type differs.
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", RelativeLayout.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.ivIsFinished = Utils.findRequiredViewAsType(source, R.id.iv_isFinished, "field 'ivIsFinished'", ImageView.class);
    target.tvDayText = Utils.findRequiredViewAsType(source, R.id.tv_day_text, "field 'tvDayText'", TextView.class);
    target.tvDayTip = Utils.findRequiredViewAsType(source, R.id.tv_day_tip, "field 'tvDayTip'", TextView.class);
    target.tvHourText = Utils.findRequiredViewAsType(source, R.id.tv_hour_text, "field 'tvHourText'", TextView.class);
    target.tvHourTip = Utils.findRequiredViewAsType(source, R.id.tv_hour_tip, "field 'tvHourTip'", TextView.class);
    target.tvMinText = Utils.findRequiredViewAsType(source, R.id.tv_min_text, "field 'tvMinText'", TextView.class);
    target.tvMinTip = Utils.findRequiredViewAsType(source, R.id.tv_min_tip, "field 'tvMinTip'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_line, "field 'tvTip'", TextView.class);
    target.ivExamResult = Utils.findRequiredViewAsType(source, R.id.iv_exam_result, "field 'ivExamResult'", ImageView.class);
    target.llTimeShow = Utils.findRequiredViewAsType(source, R.id.ll_time_show, "field 'llTimeShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnfinishedAdapter.TaskHolder target = this.target;
    // A second unbind call throws rather than silently nulling an already detached holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's views.
    target.prlRoot = null;
    target.tvTaskType = null;
    target.tvTaskTitle = null;
    target.ivIsFinished = null;
    target.tvDayText = null;
    target.tvDayTip = null;
    target.tvHourText = null;
    target.tvHourTip = null;
    target.tvMinText = null;
    target.tvMinTip = null;
    target.tvTip = null;
    target.ivExamResult = null;
    target.llTimeShow = null;
  }
}
