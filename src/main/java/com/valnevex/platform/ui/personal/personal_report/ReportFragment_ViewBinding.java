/*
 * Looks up each @BindView field of ReportFragment in the inflated layout and assigns it, and sets
 * every one back to null on unbind. ButterKnife.bind in the fragment's onCreateView creates it.
 * Utils.findRequiredViewAsType fails when an id is missing or the view has another type, and names
 * the field in its message.
 */
package com.valnevex.platform.ui.personal.personal_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ReportFragment target;

  @UiThread
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    // Each id must exist in fragment_person_report and match the field's view class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivStudyLevel = Utils.findRequiredViewAsType(source, R.id.iv_study_level, "field 'ivStudyLevel'", ImageView.class);
    target.tvStudyLevel = Utils.findRequiredViewAsType(source, R.id.tv_study_level, "field 'tvStudyLevel'", TextView.class);
    target.tvCompletedCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_count, "field 'tvCompletedCount'", TextView.class);
    target.tvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tvAverageScore'", TextView.class);
    target.tvRecommendedCount = Utils.findRequiredViewAsType(source, R.id.tv_recommended_count, "field 'tvRecommendedCount'", TextView.class);
    target.tvLearningStatus = Utils.findRequiredViewAsType(source, R.id.tv_learning_status, "field 'tvLearningStatus'", TextView.class);
    target.tvTotalStars = Utils.findRequiredViewAsType(source, R.id.tv_total_stars, "field 'tvTotalStars'", TextView.class);
    target.rvStudyProcess = Utils.findRequiredViewAsType(source, R.id.rv_study_process, "field 'rvStudyProcess'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above catches any
    // repeat call.
    this.target = null;

    target.ivBack = null;
    target.tvRank = null;
    target.ivStudyLevel = null;
    target.tvStudyLevel = null;
    target.tvCompletedCount = null;
    target.tvAverageScore = null;
    target.tvRecommendedCount = null;
    target.tvLearningStatus = null;
    target.tvTotalStars = null;
    target.rvStudyProcess = null;
  }
}
