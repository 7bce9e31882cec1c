/*
 * Binds each of the fragment's @BindView fields to its view and clears them again, for
 * ButterKnife. The constructor looks up every id in the inflated source view and assigns the typed
 * view to the matching field. unbind nulls the same fields and may run only once.
 */
package com.valnevex.platform.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class ExerciseResultFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ExerciseResultFragment target;

  @UiThread
  public ExerciseResultFragment_ViewBinding(ExerciseResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.tvLabelTotal = Utils.findRequiredViewAsType(source, R.id.tv_label_total, "field 'tvLabelTotal'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_result_total, "field 'tvTotalCount'", TextView.class);
    target.tvLabelCorrect = Utils.findRequiredViewAsType(source, R.id.tv_label_correct, "field 'tvLabelCorrect'", TextView.class);
    target.tvCorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_result_correct, "field 'tvCorrectCount'", TextView.class);
    target.tvLabelAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_label_accuracy, "field 'tvLabelAccuracy'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_result_accuracy, "field 'tvAccuracy'", TextView.class);
    target.ivLeftStar = Utils.findRequiredViewAsType(source, R.id.iv_result_left_star, "field 'ivLeftStar'", ImageView.class);
    target.ivCenterStar = Utils.findRequiredViewAsType(source, R.id.iv_result_center_star, "field 'ivCenterStar'", ImageView.class);
    target.ivRightStar = Utils.findRequiredViewAsType(source, R.id.iv_result_right_star, "field 'ivRightStar'", ImageView.class);
    target.ivStudyLeave = Utils.findRequiredViewAsType(source, R.id.iv_study_leave, "field 'ivStudyLeave'", ImageView.class);
    target.ivStudyAgain = Utils.findRequiredViewAsType(source, R.id.iv_study_again, "field 'ivStudyAgain'", ImageView.class);
    target.ivStudyNext = Utils.findRequiredViewAsType(source, R.id.iv_study_next, "field 'ivStudyNext'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.rlScoreShow = Utils.findRequiredViewAsType(source, R.id.rl_score_show, "field 'rlScoreShow'", RelativeLayout.class);
    target.rlCompleteTip = Utils.findRequiredViewAsType(source, R.id.rl_complete_tip, "field 'rlCompleteTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseResultFragment target = this.target;
    // A second unbind throws IllegalStateException because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views once its view hierarchy is gone.
    target.tvLabelTotal = null;
    target.tvTotalCount = null;
    target.tvLabelCorrect = null;
    target.tvCorrectCount = null;
    target.tvLabelAccuracy = null;
    target.tvAccuracy = null;
    target.ivLeftStar = null;
    target.ivCenterStar = null;
    target.ivRightStar = null;
    target.ivStudyLeave = null;
    target.ivStudyAgain = null;
    target.ivStudyNext = null;
    target.rlBg = null;
    target.rlScoreShow = null;
    target.rlCompleteTip = null;
  }
}
