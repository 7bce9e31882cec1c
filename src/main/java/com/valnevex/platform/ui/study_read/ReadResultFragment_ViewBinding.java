/*
 * Connects a ReadResultFragment's view fields to the views of its inflated layout, and later
 * clears them. The constructor looks up each view by id inside the source view and stores it
 * directly in the fragment's package-visible fields. unbind sets those same fields back to null.
 * The constructor must run before the fragment reads any of these fields, and unbind can succeed
 * only once per binding.
 */
package com.valnevex.platform.ui.study_read;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class ReadResultFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which fragment to clear. Setting it to null is what marks this
   * binding as spent.
   */
  private ReadResultFragment target;

  @UiThread
  public ReadResultFragment_ViewBinding(ReadResultFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view found is not of the
    // requested class. The quoted field name is used in that error message.
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_result_total, "field 'tvTotalCount'", TextView.class);
    target.tvCorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_result_correct, "field 'tvCorrectCount'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_result_accuracy, "field 'tvAccuracy'", TextView.class);
    target.ivLeftStar = Utils.findRequiredViewAsType(source, R.id.iv_result_left_star, "field 'ivLeftStar'", ImageView.class);
    target.ivCenterStar = Utils.findRequiredViewAsType(source, R.id.iv_result_center_star, "field 'ivCenterStar'", ImageView.class);
    target.ivRightStar = Utils.findRequiredViewAsType(source, R.id.iv_result_right_star, "field 'ivRightStar'", ImageView.class);
    target.ivStudyLeave = Utils.findRequiredViewAsType(source, R.id.iv_study_leave, "field 'ivStudyLeave'", ImageView.class);
    target.ivStudyAgain = Utils.findRequiredViewAsType(source, R.id.iv_study_again, "field 'ivStudyAgain'", ImageView.class);
    target.ivStudyNext = Utils.findRequiredViewAsType(source, R.id.iv_study_next, "field 'ivStudyNext'", ImageView.class);
    target.rlScoreShow = Utils.findRequiredViewAsType(source, R.id.rl_score_show, "field 'rlScoreShow'", RelativeLayout.class);
    target.rlCompleteTip = Utils.findRequiredViewAsType(source, R.id.rl_complete_tip, "field 'rlCompleteTip'", RelativeLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadResultFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references means the fragment stops holding the old view tree once its view is
    // gone.
    target.tvTotalCount = null;
    target.tvCorrectCount = null;
    target.tvAccuracy = null;
    target.ivLeftStar = null;
    target.ivCenterStar = null;
    target.ivRightStar = null;
    target.ivStudyLeave = null;
    target.ivStudyAgain = null;
    target.ivStudyNext = null;
    target.rlScoreShow = null;
    target.rlCompleteTip = null;
    target.rlBg = null;
  }
}
