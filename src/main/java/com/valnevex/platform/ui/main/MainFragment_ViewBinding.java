/*
 * Finds each view of the main fragment's layout by resource id and stores it into the matching
 * field of the given MainFragment, then sets those same fields back to null when unbind is called.
 * The constructor must run with the inflated root as source before the fragment reads any of these
 * fields. After unbind the fragment's view fields are null, the binding drops its reference to the
 * fragment, and unbind cannot be called again on the same binding.
 */
package com.valnevex.platform.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.zhy.android.percent.support.PercentRelativeLayout;

import pl.droidsonroids.gif.GifImageView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings
   * were already cleared.
   */
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each quoted string only labels the field in error messages; changing it does not change
    // which view is bound, which depends solely on the R.id constant.
    target.prlIndexStart = Utils.findRequiredViewAsType(source, R.id.prl_index_start, "field 'prlIndexStart'", PercentRelativeLayout.class);
    target.prlIndexMessage = Utils.findRequiredViewAsType(source, R.id.prl_index_message, "field 'prlIndexMessage'", PercentRelativeLayout.class);
    target.prlRight = Utils.findRequiredViewAsType(source, R.id.prl_right, "field 'prlRight'", PercentRelativeLayout.class);
    target.prlIndexBook = Utils.findRequiredViewAsType(source, R.id.prl_index_book, "field 'prlIndexBook'", PercentRelativeLayout.class);
    target.ivIndexReadingGuideTch = Utils.findRequiredViewAsType(source, R.id.iv_index_reading_guide_tch, "field 'ivIndexReadingGuideTch'", ImageView.class);
    target.ivIndexShowGuideTch = Utils.findRequiredViewAsType(source, R.id.iv_index_show_guide_tch, "field 'ivIndexShowGuideTch'", ImageView.class);
    target.ivIndexTrainingGuideTch = Utils.findRequiredViewAsType(source, R.id.iv_index_training_guide_tch, "field 'ivIndexTrainingGuideTch'", ImageView.class);
    target.ivIndexClassGuideTch = Utils.findRequiredViewAsType(source, R.id.iv_index_class_guide_tch, "field 'ivIndexClassGuideTch'", ImageView.class);
    target.ivIndexStartGuideTch = Utils.findRequiredViewAsType(source, R.id.iv_index_start_guide_tch, "field 'ivIndexStartGuideTch'", ImageView.class);
    target.tvIndexBookGuideTch = Utils.findRequiredViewAsType(source, R.id.tv_index_book_guide_tch, "field 'tvIndexBookGuideTch'", TextView.class);
    // findRequiredView with no class returns a plain View, so only the presence of the id is
    // checked and no cast can fail.
    target.viewNextTch = Utils.findRequiredView(source, R.id.view_next_tch, "field 'viewNextTch'");
    target.rtSkipTch = Utils.findRequiredViewAsType(source, R.id.rt_skip_tch, "field 'rtSkipTch'", RTextView.class);
    target.rlGuideTch = Utils.findRequiredViewAsType(source, R.id.rl_guide_tch, "field 'rlGuideTch'", RelativeLayout.class);
    target.rtSkip = Utils.findRequiredViewAsType(source, R.id.rt_skip, "field 'rtSkip'", RTextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.viewNext = Utils.findRequiredView(source, R.id.view_next, "field 'viewNext'");
    target.ivIndexBookGuide = Utils.findRequiredViewAsType(source, R.id.iv_index_book_guide, "field 'ivIndexBookGuide'", ImageView.class);
    target.tvIndexBookGuide = Utils.findRequiredViewAsType(source, R.id.tv_index_book_guide, "field 'tvIndexBookGuide'", TextView.class);
    target.ivFingerGuide = Utils.findRequiredViewAsType(source, R.id.iv_finger_guide, "field 'ivFingerGuide'", ImageView.class);
    target.ivIndexClassGuide = Utils.findRequiredViewAsType(source, R.id.iv_index_class_guide, "field 'ivIndexClassGuide'", ImageView.class);
    target.ivIndexAssignmentGuide = Utils.findRequiredViewAsType(source, R.id.iv_index_assignment_guide, "field 'ivIndexAssignmentGuide'", ImageView.class);
    target.flIndexAssignmentGuide = Utils.findRequiredViewAsType(source, R.id.fl_index_assignment_guide, "field 'flIndexAssignmentGuide'", FrameLayout.class);
    target.ivIndexTrainingGuide = Utils.findRequiredViewAsType(source, R.id.iv_index_training_guide, "field 'ivIndexTrainingGuide'", ImageView.class);
    target.ivIndexStartGuide = Utils.findRequiredViewAsType(source, R.id.iv_index_start_guide, "field 'ivIndexStartGuide'", ImageView.class);
    target.ivIndexReadingGuide = Utils.findRequiredViewAsType(source, R.id.iv_index_reading_guide, "field 'ivIndexReadingGuide'", ImageView.class);
    target.ivIndexShowGuide = Utils.findRequiredViewAsType(source, R.id.iv_index_show_guide, "field 'ivIndexShowGuide'", ImageView.class);
    target.ivUu = Utils.findRequiredViewAsType(source, R.id.iv_uu, "field 'ivUu'", ImageView.class);
    target.prlGuide = Utils.findRequiredViewAsType(source, R.id.prl_guide, "field 'prlGuide'", PercentRelativeLayout.class);
    target.ivIndexBook = Utils.findRequiredViewAsType(source, R.id.iv_index_book, "field 'ivIndexBook'", ImageView.class);
    target.ivIndexLogo = Utils.findRequiredViewAsType(source, R.id.iv_index_logo, "field 'ivIndexLogo'", ImageView.class);
    target.tvIndexBook = Utils.findRequiredViewAsType(source, R.id.tv_index_book, "field 'tvIndexBook'", TextView.class);
    target.tvIndexVersion = Utils.findRequiredViewAsType(source, R.id.tv_index_version, "field 'tvIndexVersion'", TextView.class);
    target.ivIndexMessage = Utils.findRequiredViewAsType(source, R.id.iv_index_message, "field 'ivIndexMessage'", ImageView.class);
    // Field and id differ in name here: ivIndexStudent is bound to iv_index_my_student, and
    // ivIndexTeacher below to iv_index_my_teacher, so renaming either side must keep these
    // pairings.
    target.ivIndexStudent = Utils.findRequiredViewAsType(source, R.id.iv_index_my_student, "field 'ivIndexStudent'", ImageView.class);
    target.ivIndexTeacher = Utils.findRequiredViewAsType(source, R.id.iv_index_my_teacher, "field 'ivIndexTeacher'", ImageView.class);
    target.ivIndexReading = Utils.findRequiredViewAsType(source, R.id.iv_index_reading, "field 'ivIndexReading'", ImageView.class);
    target.ivIndexReading2 = Utils.findRequiredViewAsType(source, R.id.iv_index_reading2, "field 'ivIndexReading2'", ImageView.class);
    target.flPlaceholder = Utils.findRequiredViewAsType(source, R.id.fl_placeholder, "field 'flPlaceholder'", FrameLayout.class);
    target.ivIndexShow = Utils.findRequiredViewAsType(source, R.id.iv_index_show, "field 'ivIndexShow'", ImageView.class);
    target.ivIndexStart = Utils.findRequiredViewAsType(source, R.id.iv_index_start, "field 'ivIndexStart'", ImageView.class);
    target.ivIndexClass = Utils.findRequiredViewAsType(source, R.id.iv_index_class, "field 'ivIndexClass'", ImageView.class);
    target.flIndexClass = Utils.findRequiredViewAsType(source, R.id.fl_index_class, "field 'flIndexClass'", FrameLayout.class);
    target.ivIndexAssignment = Utils.findRequiredViewAsType(source, R.id.iv_index_assignment, "field 'ivIndexAssignment'", ImageView.class);
    target.flIndexAssignment = Utils.findRequiredViewAsType(source, R.id.fl_index_assignment, "field 'flIndexAssignment'", FrameLayout.class);
    target.ivIndexTraining = Utils.findRequiredViewAsType(source, R.id.iv_index_training, "field 'ivIndexTraining'", ImageView.class);
    target.flIndexTraining = Utils.findRequiredViewAsType(source, R.id.fl_index_training, "field 'flIndexTraining'", FrameLayout.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    // The cast check requires the layout to declare this id as a GifImageView from the gif
    // library, not a plain ImageView.
    target.gifNewTask = Utils.findRequiredViewAsType(source, R.id.gif_new_task, "field 'gifNewTask'", GifImageView.class);
    // These three fields are bound as plain Views like viewNextTch, so any widget type in the
    // layout satisfies them.
    target.dotNewTask = Utils.findRequiredView(source, R.id.dot_new_task, "field 'dotNewTask'");
    target.dotNewMessage = Utils.findRequiredView(source, R.id.dot_new_message, "field 'dotNewMessage'");
    target.dotNewRoomEvent = Utils.findRequiredView(source, R.id.dot_new_room_event, "field 'dotNewRoomEvent'");
  }

  /**
   * CallSuper marks that an override must still call this method, or the fragment would keep its
   * view fields set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the field into a local lets the binding clear its own reference first while the
    // local still reaches the fragment's fields.
    MainFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here the binding no longer holds the fragment, so keeping the Unbinder around does not
    // keep the fragment reachable.
    this.target = null;

    // Setting each field to null drops the fragment's references to the views of the layout it was
    // bound to; reading any of them afterwards yields null until the fields are bound again.
    target.prlIndexStart = null;
    target.prlIndexMessage = null;
    target.prlRight = null;
    target.prlIndexBook = null;
    target.ivIndexReadingGuideTch = null;
    target.ivIndexShowGuideTch = null;
    target.ivIndexTrainingGuideTch = null;
    target.ivIndexClassGuideTch = null;
    target.ivIndexStartGuideTch = null;
    target.tvIndexBookGuideTch = null;
    target.viewNextTch = null;
    target.rtSkipTch = null;
    target.rlGuideTch = null;
    target.rtSkip = null;
    target.tvTips = null;
    target.viewNext = null;
    target.ivIndexBookGuide = null;
    target.tvIndexBookGuide = null;
    target.ivFingerGuide = null;
    target.ivIndexClassGuide = null;
    target.ivIndexAssignmentGuide = null;
    target.flIndexAssignmentGuide = null;
    target.ivIndexTrainingGuide = null;
    target.ivIndexStartGuide = null;
    target.ivIndexReadingGuide = null;
    target.ivIndexShowGuide = null;
    target.ivUu = null;
    target.prlGuide = null;
    target.ivIndexBook = null;
    target.ivIndexLogo = null;
    target.tvIndexBook = null;
    target.tvIndexVersion = null;
    target.ivIndexMessage = null;
    target.ivIndexStudent = null;
    target.ivIndexTeacher = null;
    target.ivIndexReading = null;
    target.ivIndexReading2 = null;
    target.flPlaceholder = null;
    target.ivIndexShow = null;
    target.ivIndexStart = null;
    target.ivIndexClass = null;
    target.flIndexClass = null;
    target.ivIndexAssignment = null;
    target.flIndexAssignment = null;
    target.ivIndexTraining = null;
    target.flIndexTraining = null;
    target.prlRoot = null;
    target.gifNewTask = null;
    target.dotNewTask = null;
    target.dotNewMessage = null;
    // Last of the fields set in the constructor; this list mirrors that one field for field, so a
    // field added only to the constructor would keep its view after unbind.
    target.dotNewRoomEvent = null;
  }
}
