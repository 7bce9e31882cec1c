/*
 * Connects ReportStateFragment's view fields to its inflated layout, in the ButterKnife binding
 * style. The constructor finds each view by id inside source, checks its type and assigns it to
 * the matching field. A missing view or one of the wrong type raises an error that names the
 * field. unbind releases the fragment and sets every one of those fields back to null, and it may
 * be called only once.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class ReportStateFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; null means the bindings have already been
     * cleared.
     */
    private ReportStateFragment target;

    @UiThread
    public ReportStateFragment_ViewBinding(ReportStateFragment target, View source) {
        this.target = target;

        // The quoted text names the field only for the error message raised when the view is
        // missing or has a different type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvAssessmentState = Utils.findRequiredViewAsType(source, R.id.tv_assessment_state, "field 'tvAssessmentState'", TextView.class);
        target.rvStudentProgress = Utils.findRequiredViewAsType(source, R.id.rv_student_progress, "field 'rvStudentProgress'", RecyclerView.class);

        // llReport is bound from the ll_accounting_report id, whose name differs from the field.
        target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_accounting_report, "field 'llReport'", LinearLayout.class);
        target.llObj = Utils.findRequiredViewAsType(source, R.id.ll_obj, "field 'llObj'", LinearLayout.class);
        target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);

        target.llTotalScoreLevel = Utils.findRequiredViewAsType(source, R.id.ll_total_score_level, "field 'llTotalScoreLevel'", LinearLayout.class);
        target.llWholeStudentCount = Utils.findRequiredViewAsType(source, R.id.ll_whole_students_count, "field 'llWholeStudentCount'", LinearLayout.class);
        target.llWholeStudentList = Utils.findRequiredViewAsType(source, R.id.ll_whole_students_list, "field 'llWholeStudentList'", LinearLayout.class);

        target.llAverageTime = Utils.findRequiredViewAsType(source, R.id.ll_average_time, "field 'llAverageTime'", LinearLayout.class);
        target.tvAverageAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_average_accuracy, "field 'tvAverageAccuracy'", TextView.class);
        target.tvLargestAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_largest_accuracy, "field 'tvLargestAccuracy'", TextView.class);
        target.tvLowestAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_lowest_accuracy, "field 'tvLowestAccuracy'", TextView.class);

        target.llObjLevelsTitle = Utils.findRequiredViewAsType(source, R.id.ll_obj_levels_title, "field 'llObjLevelsTitle'", LinearLayout.class);
        target.llObjStudentsCount = Utils.findRequiredViewAsType(source, R.id.ll_obj_students_count, "field 'llObjStudentsCount'", LinearLayout.class);
        target.llObjStudentsList = Utils.findRequiredViewAsType(source, R.id.ll_obj_students_list, "field 'llObjStudentsList'", LinearLayout.class);

        target.rvObjEveryQInfo = Utils.findRequiredViewAsType(source, R.id.rv_obj_every_q_info, "field 'rvObjEveryQInfo'", RecyclerView.class);

        target.tvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tvAverageScore'", TextView.class);
        target.tvLargestScore = Utils.findRequiredViewAsType(source, R.id.tv_largest_score, "field 'tvLargestScore'", TextView.class);
        target.tvLowestScore = Utils.findRequiredViewAsType(source, R.id.tv_lowest_score, "field 'tvLowestScore'", TextView.class);

        target.llSubLevel= Utils.findRequiredViewAsType(source, R.id.ll_sub_level, "field 'llSubLevel'", LinearLayout.class);
        target.llSubStudentsCount = Utils.findRequiredViewAsType(source, R.id.ll_sub_students_count, "field 'llSubStudentsCount'", LinearLayout.class);
        target.llSubStudentsList = Utils.findRequiredViewAsType(source, R.id.ll_sub_students_list, "field 'llSubStudentsList'", LinearLayout.class);

        target.rvSubEveryQInfo = Utils.findRequiredViewAsType(source, R.id.rv_sub_every_q_info, "field 'rvSubEveryQInfo'", RecyclerView.class);
        // rlFocus is bound from the prl_focus id; the fragment hands focus to this view when it
        // becomes visible.
        target.rlFocus = Utils.findRequiredViewAsType(source, R.id.prl_focus, "field 'rlFocus'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportStateFragment target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the reference first, so this binding is marked as used even before the fields are
        // reset.
        this.target = null;

        // Nulling each field stops the fragment from keeping references to views of a layout that
        // is being torn down.
        target.ivBack = null;
        target.tvAssessmentState = null;
        target.rvStudentProgress = null;
        target.llReport = null;

        target.llObj = null;
        target.llSub = null;

        target.llTotalScoreLevel = null;
        target.llWholeStudentCount = null;
        target.llWholeStudentList = null;

        target.llAverageTime = null;
        target.tvAverageAccuracy = null;
        target.tvLargestAccuracy = null;
        target.tvLowestAccuracy = null;

        target.llObjLevelsTitle = null;
        target.llObjStudentsCount = null;
        target.llObjStudentsList = null;
        target.rvObjEveryQInfo = null;

        target.tvAverageScore = null;
        target.tvLargestScore = null;
        target.tvLowestScore = null;

        target.llSubLevel = null;
        target.llSubStudentsCount = null;
        target.llSubStudentsList = null;

        target.rvSubEveryQInfo = null;

        target.rlFocus = null;
    }
}
