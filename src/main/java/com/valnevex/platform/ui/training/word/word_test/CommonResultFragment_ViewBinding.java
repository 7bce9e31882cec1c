/*
 * Binds the result dialog's view fields to views in its inflated layout, and clears them again.
 * The constructor finds each required id under the root view and assigns it to the fragment.
 * unbind sets those fields to null. Each binding supports a single unbind, because a second call
 * throws once the stored target is gone.
 */
package com.valnevex.platform.ui.training.word.word_test;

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

public class CommonResultFragment_ViewBinding implements Unbinder {
  /**
   * This is the dialog fragment that receives the views. It becomes null after unbind, which is
   * how a repeated unbind is detected.
   */
  private CommonResultFragment target;

  /**
   * Call this on the UI thread once the layout is inflated. A missing id, or a view of the wrong
   * class, throws here rather than leaving a field null for onResume to trip over later.
   */
  @UiThread
  public CommonResultFragment_ViewBinding(CommonResultFragment target, View source) {
    this.target = target;

    // The three star views bound here are the ones the fragment collects into its star list in
    // onResume.
    target.ivResultCenterStar = Utils.findRequiredViewAsType(source, R.id.iv_result_center_star, "field 'ivResultCenterStar'", ImageView.class);
    target.ivResultLeftStar = Utils.findRequiredViewAsType(source, R.id.iv_result_left_star, "field 'ivResultLeftStar'", ImageView.class);
    target.ivResultRightStar = Utils.findRequiredViewAsType(source, R.id.iv_result_right_star, "field 'ivResultRightStar'", ImageView.class);
    target.rlCompleteTip = Utils.findRequiredViewAsType(source, R.id.rl_complete_tip, "field 'rlCompleteTip'", RelativeLayout.class);
    target.tvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tvAverageScore'", TextView.class);
    target.llResultAverage = Utils.findRequiredViewAsType(source, R.id.ll_result_average, "field 'llResultAverage'", FrameLayout.class);
    target.tvAnswerScore = Utils.findRequiredViewAsType(source, R.id.tv_answer_score, "field 'tvAnswerScore'", TextView.class);
    target.tvSpokenScore = Utils.findRequiredViewAsType(source, R.id.tv_spoken_score, "field 'tvSpokenScore'", TextView.class);
    target.rlScoreShow = Utils.findRequiredViewAsType(source, R.id.rl_score_show, "field 'rlScoreShow'", RelativeLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivStudyLeave = Utils.findRequiredViewAsType(source, R.id.iv_study_leave, "field 'ivStudyLeave'", ImageView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the binding forgets it, so its fields can still be
    // cleared. A second call sees null and throws.
    CommonResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the destroyed views be released even if the fragment is kept.
    target.ivResultCenterStar = null;
    target.ivResultLeftStar = null;
    target.ivResultRightStar = null;
    target.rlCompleteTip = null;
    target.tvAverageScore = null;
    target.llResultAverage = null;
    target.tvAnswerScore = null;
    target.tvSpokenScore = null;
    target.rlScoreShow = null;
    target.rlBg = null;
    target.ivStudyLeave = null;
    target.flBg = null;
  }
}
