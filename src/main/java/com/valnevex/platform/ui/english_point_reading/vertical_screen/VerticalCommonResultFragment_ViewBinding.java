/*
 * Finds the result screen's fifteen views in a given root view by resource id and stores them on
 * the fragment's fields, so the fragment can use them without its own lookups. The constructor
 * must run after the layout holding these ids is inflated. unbind() later sets every field back to
 * null and detaches this binder from the fragment. The two steps pair one to one: each binding
 * object can be unbound only once.
 */
package com.valnevex.platform.ui.english_point_reading.vertical_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class VerticalCommonResultFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind(), and that null is how a
   * second unbind() call is detected.
   */
  private VerticalCommonResultFragment target;

  @UiThread
  public VerticalCommonResultFragment_ViewBinding(VerticalCommonResultFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the source view and the view to be of the given class;
    // otherwise the lookup throws, and the quoted field name in the message points to the failing
    // binding. Several field names differ from their ids (tvTotalCount is bound to
    // tv_result_total, not tv_label_total), so check the id, not the field name, when editing the
    // layout.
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
    // The target is copied to a local and the field cleared before the views are released, so a
    // repeated call hits the null check and throws instead of silently doing nothing.
    VerticalCommonResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
