/*
 * Binds and releases the views of ReportInfoFragment. The constructor looks up each view by id in
 * source and assigns it to the matching field of the fragment. findRequiredViewAsType fails with
 * an exception naming the field if a view is missing or has the wrong type. unbind clears those
 * fields and the stored target.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class ReportInfoFragment_ViewBinding implements Unbinder {
  private ReportInfoFragment target;

  @UiThread
  public ReportInfoFragment_ViewBinding(ReportInfoFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvAssessmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_assessment_title, "field 'tvAssessmentTitle'", TextView.class);
    target.tvAssessmentTime = Utils.findRequiredViewAsType(source, R.id.tv_assessment_time, "field 'tvAssessmentTime'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivDeleteExam = Utils.findRequiredViewAsType(source, R.id.iv_delete_exam, "field 'ivDeleteExam'", ImageView.class);
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rvStudents'", RecyclerView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.rvQTitles = Utils.findRequiredViewAsType(source, R.id.rv_q_titles, "field 'rvQTitles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportInfoFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views from a layout that is being torn
    // down.
    target.ivBack = null;
    target.tvAssessmentTitle = null;
    target.tvAssessmentTime = null;
    target.tvDescription = null;
    target.ivDeleteExam = null;
    target.rvStudents = null;
    target.tvBrief = null;
    target.rvQTitles = null;
  }
}
