/*
 * Binds the views of WorkStateFragment's layout to its fields and clears them again. The
 * constructor runs when ButterKnife.bind is called in WorkStateFragment.onCreateView. It finds
 * each view by id under the given root, checks it against the expected class and stores it in the
 * matching field. The quoted field name goes into the error raised when a view is missing or has
 * another type. unbind, called from onDestroyView, drops the fragment reference first and then
 * nulls each field, so the fragment keeps no views from the destroyed layout.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class WorkStateFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null once unbind has run, which marks the binding
   * as used up.
   */
  private WorkStateFragment target;

  /**
   * Must run on the main thread, as the UiThread annotation marks. All lookups happen here, so a
   * layout lacking any listed id fails at bind time rather than at first use.
   */
  @UiThread
  public WorkStateFragment_ViewBinding(WorkStateFragment target, View source) {
    this.target = target;

    target.tvWorkState = Utils.findRequiredViewAsType(source, R.id.tv_work_state, "field 'tvWorkState'", TextView.class);
    target.rvStudentProgress = Utils.findRequiredViewAsType(source, R.id.rv_student_progress, "field 'rvStudentProgress'", RecyclerView.class);
    target.llAccountingReport = Utils.findRequiredViewAsType(source, R.id.ll_accounting_report, "field 'llAccountingReport'", LinearLayout.class);
    target.llWholeStudentsCount = Utils.findRequiredViewAsType(source, R.id.ll_whole_students_count, "field 'llWholeStudentsCount'", LinearLayout.class);
    target.llWholeStudentsList = Utils.findRequiredViewAsType(source, R.id.ll_whole_students_list, "field 'llWholeStudentsList'", LinearLayout.class);
    target.llWholeStudentsStars = Utils.findRequiredViewAsType(source, R.id.ll_whole_students_stars, "field 'llWholeStudentsStars'", LinearLayout.class);
    target.llObj = Utils.findRequiredViewAsType(source, R.id.ll_obj, "field 'llObj'", LinearLayout.class);
    target.tvAverageAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_average_accuracy, "field 'tvAverageAccuracy'", TextView.class);
    target.tvLargestAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_largest_accuracy, "field 'tvLargestAccuracy'", TextView.class);
    // The lowest-accuracy view goes into the field named tvSmallestAccuracy; tvSmallestScore is
    // bound the same way further down.
    target.tvSmallestAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_lowest_accuracy, "field 'tvSmallestAccuracy'", TextView.class);
    target.tvAverageUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_average_usedTime, "field 'tvAverageUsedTime'", TextView.class);
    target.llObjLevelsTitle = Utils.findRequiredViewAsType(source, R.id.ll_obj_levels_title, "field 'llObjLevelsTitle'", LinearLayout.class);
    target.llObjStudentsCount = Utils.findRequiredViewAsType(source, R.id.ll_obj_students_count, "field 'llObjStudentsCount'", LinearLayout.class);
    target.llObjStudentsList = Utils.findRequiredViewAsType(source, R.id.ll_obj_students_list, "field 'llObjStudentsList'", LinearLayout.class);
    target.rvObjEveryQInfo = Utils.findRequiredViewAsType(source, R.id.rv_obj_every_q_info, "field 'rvObjEveryQInfo'", RecyclerView.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
    target.tvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tvAverageScore'", TextView.class);
    target.tvLargestScore = Utils.findRequiredViewAsType(source, R.id.tv_largest_score, "field 'tvLargestScore'", TextView.class);
    target.tvSmallestScore = Utils.findRequiredViewAsType(source, R.id.tv_lowest_score, "field 'tvSmallestScore'", TextView.class);
    target.llSubLevel = Utils.findRequiredViewAsType(source, R.id.ll_sub_level, "field 'llSubLevel'", LinearLayout.class);
    target.llSubStudentsCount = Utils.findRequiredViewAsType(source, R.id.ll_sub_students_count, "field 'llSubStudentsCount'", LinearLayout.class);
    target.llSubStudentsList = Utils.findRequiredViewAsType(source, R.id.ll_sub_students_list, "field 'llSubStudentsList'", LinearLayout.class);
    target.rvSubEveryQInfo = Utils.findRequiredViewAsType(source, R.id.rv_sub_every_q_info, "field 'rvSubEveryQInfo'", RecyclerView.class);
    target.tvWorkStateTip = Utils.findRequiredViewAsType(source, R.id.tv_work_state_tip, "field 'tvWorkStateTip'", TextView.class);
    target.tvAcceptTip = Utils.findRequiredViewAsType(source, R.id.tv_accept_work_students_tip, "field 'tvAcceptTip'", TextView.class);
    target.tvCountReportTip = Utils.findRequiredViewAsType(source, R.id.tv_count_report_tip, "field 'tvCountReportTip'", TextView.class);
  }

  /**
   * Subclasses that override this have to call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkStateFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkState = null;
    target.rvStudentProgress = null;
    target.llAccountingReport = null;
    target.llWholeStudentsCount = null;
    target.llWholeStudentsList = null;
    target.llWholeStudentsStars = null;
    target.llObj = null;
    target.tvAverageAccuracy = null;
    target.tvLargestAccuracy = null;
    target.tvSmallestAccuracy = null;
    target.tvAverageUsedTime = null;
    target.llObjLevelsTitle = null;
    target.llObjStudentsCount = null;
    target.llObjStudentsList = null;
    target.rvObjEveryQInfo = null;
    target.llSub = null;
    target.tvAverageScore = null;
    target.tvLargestScore = null;
    target.tvSmallestScore = null;
    target.llSubLevel = null;
    target.llSubStudentsCount = null;
    target.llSubStudentsList = null;
    target.rvSubEveryQInfo = null;
    target.tvWorkStateTip = null;
    target.tvAcceptTip = null;
    target.tvCountReportTip = null;
  }
}
