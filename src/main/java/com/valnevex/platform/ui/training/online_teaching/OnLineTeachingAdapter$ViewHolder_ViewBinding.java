/*
 * Looks up the nine row views of an OnLineTeachingAdapter.ViewHolder in the inflated row and
 * stores them on the holder, and unbind clears them again. The holder's constructor triggers this
 * through ButterKnife.bind, once for each created row.
 */
package com.valnevex.platform.ui.training.online_teaching;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class OnLineTeachingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnLineTeachingAdapter.ViewHolder target;

  @UiThread
  public OnLineTeachingAdapter$ViewHolder_ViewBinding(OnLineTeachingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id must exist in the row layout with the listed type, otherwise binding throws and the
    // row cannot be created.
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.stuNums = Utils.findRequiredViewAsType(source, R.id.stu_nums, "field 'stuNums'", TextView.class);
    target.linUser = Utils.findRequiredViewAsType(source, R.id.lin_user, "field 'linUser'", LinearLayout.class);
    target.enterClassroom = Utils.findRequiredViewAsType(source, R.id.enter_classroom, "field 'enterClassroom'", TextView.class);
    target.llStarLevelTip = Utils.findRequiredViewAsType(source, R.id.ll_level_tip, "field 'llStarLevelTip'", LinearLayout.class);
    target.scoreBtn = Utils.findRequiredViewAsType(source, R.id.score_btn, "field 'scoreBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so a repeated unbind throws
    // IllegalStateException instead of clearing the holder a second time.
    OnLineTeachingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null and must not be used by onBindViewHolder.
    target.imgComment = null;
    target.lessonName = null;
    target.tvStartTime = null;
    target.teacherName = null;
    target.stuNums = null;
    target.linUser = null;
    target.enterClassroom = null;
    target.llStarLevelTip = null;
    target.scoreBtn = null;
  }
}
