/*
 * Wires the views of a custom course review result screen into fields of its fragment and clears
 * them again. The constructor looks up seven views in the given root by id and assigns them to the
 * fragment. Later, unbind nulls the same fields, so the fragment keeps no view references once its
 * view is gone. The two steps run in that order, once each.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class CustomCourseReviewResultFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private CustomCourseReviewResultFragment target;

  @UiThread
  public CustomCourseReviewResultFragment_ViewBinding(CustomCourseReviewResultFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the given class. A layout change therefore fails here instead of as a later
    // null.
    target.ivTarget = Utils.findRequiredViewAsType(source, R.id.iv_target, "field 'ivTarget'", ImageView.class);
    target.rlTarget = Utils.findRequiredViewAsType(source, R.id.rl_target, "field 'rlTarget'", RelativeLayout.class);
    target.ivScoreState = Utils.findRequiredViewAsType(source, R.id.iv_score_state, "field 'ivScoreState'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvAverageScoreTips = Utils.findRequiredViewAsType(source, R.id.tv_average_score_tips, "field 'tvAverageScoreTips'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivStudyNext = Utils.findRequiredViewAsType(source, R.id.iv_study_next, "field 'ivStudyNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCourseReviewResultFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTarget = null;
    target.rlTarget = null;
    target.ivScoreState = null;
    target.tvScore = null;
    target.tvAverageScoreTips = null;
    target.rlBg = null;
    target.ivStudyNext = null;
  }
}
