/*
 * ButterKnife binding for GameResultFragment. The constructor looks up each annotated view by id
 * in the inflated layout and assigns it to the fragment's field, and unbind() drops all those
 * references. It holds the fragment until unbind, which can succeed only once.
 */
package com.valnevex.platform.ui.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class GameResultFragment_ViewBinding implements Unbinder {
  private GameResultFragment target;

  /**
   * Must run on the UI thread; ButterKnife.bind creates it with the fragment and its root view.
   */
  @UiThread
  public GameResultFragment_ViewBinding(GameResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error message.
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
    GameResultFragment target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the fields are nulled.
    this.target = null;

    // Nulling each field releases the views, so the fragment no longer holds the old layout.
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
