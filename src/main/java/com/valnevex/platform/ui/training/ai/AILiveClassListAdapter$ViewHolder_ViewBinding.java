/*
 * Finds the eleven views of one list row by id and stores them in the row holder's fields; unbind
 * clears them again. There is no decor-view constructor, so the caller passes the inflated item
 * view as the search root. Note that llStarLevelTip is filled from the id ll_level_tip, not from
 * an id matching its name. A missing id or a view of the wrong class makes findRequiredViewAsType
 * throw, with the quoted field description in its message.
 */
package com.valnevex.platform.ui.training.ai;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class AILiveClassListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AILiveClassListAdapter.ViewHolder target;

  /**
   * Called from the ViewHolder constructor through ButterKnife.bind(this, itemView), so every
   * field is set before the adapter binds data to the row.
   */
  @UiThread
  public AILiveClassListAdapter$ViewHolder_ViewBinding(AILiveClassListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.stuNums = Utils.findRequiredViewAsType(source, R.id.stu_nums, "field 'stuNums'", TextView.class);
    target.linUser = Utils.findRequiredViewAsType(source, R.id.lin_user, "field 'linUser'", LinearLayout.class);
    target.enterClassroom = Utils.findRequiredViewAsType(source, R.id.enter_classroom, "field 'enterClassroom'", TextView.class);
    target.llStarLevelTip = Utils.findRequiredViewAsType(source, R.id.ll_level_tip, "field 'llStarLevelTip'", LinearLayout.class);
    target.scoreBtn = Utils.findRequiredViewAsType(source, R.id.score_btn, "field 'scoreBtn'", ImageView.class);
    target.tvPlayback = Utils.findRequiredViewAsType(source, R.id.tv_playback, "field 'tvPlayback'", TextView.class);
    target.tvVideoGeneration = Utils.findRequiredViewAsType(source, R.id.tv_video_generation, "field 'tvVideoGeneration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AILiveClassListAdapter.ViewHolder target = this.target;
    // unbind is allowed once. target is nulled first, so any repeat call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgComment = null;
    target.lessonName = null;
    target.tvStartTime = null;
    target.teacherName = null;
    target.stuNums = null;
    target.linUser = null;
    target.enterClassroom = null;
    target.llStarLevelTip = null;
    target.scoreBtn = null;
    target.tvPlayback = null;
    target.tvVideoGeneration = null;
  }
}
