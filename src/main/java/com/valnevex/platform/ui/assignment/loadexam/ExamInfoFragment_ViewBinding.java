/*
 * Binds the views of the exam info layout into an ExamInfoFragment and clears them again,
 * following ButterKnife's Unbinder contract. The constructor looks up each view in the given root
 * once and assigns it to the matching fragment field. unbind later sets every one of those fields
 * to null, so the fragment no longer holds the view tree. The two calls must come in that order,
 * and unbind can run only once per binding.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.TimerTextView;

public class ExamInfoFragment_ViewBinding implements Unbinder {
  private ExamInfoFragment target;

  /**
   * Each lookup throws an IllegalStateException naming the field when source lacks the id or the
   * view is not of the expected class, so the layout must contain all nine ids.
   */
  @UiThread
  public ExamInfoFragment_ViewBinding(ExamInfoFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvAssessmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_assessment_title, "field 'tvAssessmentTitle'", TextView.class);
    target.tvAssessmentTime = Utils.findRequiredViewAsType(source, R.id.tv_assessment_time, "field 'tvAssessmentTime'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivLevelHonor = Utils.findRequiredViewAsType(source, R.id.iv_level_honor, "field 'ivLevelHonor'", ImageView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.rvQTitles = Utils.findRequiredViewAsType(source, R.id.rv_q_titles, "field 'rvQTitles'", RecyclerView.class);
    target.rtvIntoExam = Utils.findRequiredViewAsType(source, R.id.rtv_into_exam, "field 'rtvIntoExam'", RTextView.class);
    target.tvFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_finish_count, "field 'tvFinishCount'", TimerTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvAssessmentTitle = null;
    target.tvAssessmentTime = null;
    target.tvDescription = null;
    target.ivLevelHonor = null;
    target.tvBrief = null;
    target.rvQTitles = null;
    target.rtvIntoExam = null;
    target.tvFinishCount = null;
  }
}
