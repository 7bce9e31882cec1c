/*
 * Copies the views of one finished-task row into a FinishedAdapter.TaskHolder and later clears
 * them again. The constructor looks up each id in the row's root view and casts it to the field's
 * type. It fails with the quoted field name when a view is missing or has another type. unbind
 * undoes those assignments, and it may run only once per binding.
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

public class FinishedAdapter$TaskHolder_ViewBinding implements Unbinder {
  private FinishedAdapter.TaskHolder target;

  @UiThread
  public FinishedAdapter$TaskHolder_ViewBinding(FinishedAdapter.TaskHolder target, View source) {
    this.target = target;

    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", RelativeLayout.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
    target.tvStateTip = Utils.findRequiredViewAsType(source, R.id.tv_state_tip, "field 'tvStateTip'", TextView.class);
    target.llMark = Utils.findRequiredViewAsType(source, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
    target.ivStar01 = Utils.findRequiredViewAsType(source, R.id.iv_star_01, "field 'ivStar01'", ImageView.class);
    target.ivStar02 = Utils.findRequiredViewAsType(source, R.id.iv_star_02, "field 'ivStar02'", ImageView.class);
    target.ivStar03 = Utils.findRequiredViewAsType(source, R.id.iv_star_03, "field 'ivStar03'", ImageView.class);
    target.ivStar04 = Utils.findRequiredViewAsType(source, R.id.iv_star_04, "field 'ivStar04'", ImageView.class);
    target.ivStar05 = Utils.findRequiredViewAsType(source, R.id.iv_star_05, "field 'ivStar05'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivExamResult = Utils.findRequiredViewAsType(source, R.id.iv_exam_result, "field 'ivExamResult'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second call throws IllegalStateException instead of clearing again. Afterwards every view
    // field of the holder is null, so the holder cannot be bound to data again.
    FinishedAdapter.TaskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prlRoot = null;
    target.tvTaskType = null;
    target.tvTaskTitle = null;
    target.ivMedal = null;
    target.tvStateTip = null;
    target.llMark = null;
    target.ivStar01 = null;
    target.ivStar02 = null;
    target.ivStar03 = null;
    target.ivStar04 = null;
    target.ivStar05 = null;
    target.tvEndTime = null;
    target.ivExamResult = null;
  }
}
