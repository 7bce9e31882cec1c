/*
 * Looks up each bound view in the fragment's layout and stores it in the matching fragment field,
 * then clears those fields again on unbind. The constructor runs when ButterKnife.bind is called
 * on the fragment, and unbind() is what onDestroyView reaches through the stored Unbinder.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class WorkInfoFragment_ViewBinding implements Unbinder {
    private WorkInfoFragment target;

    @UiThread
    public WorkInfoFragment_ViewBinding(WorkInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // type; the quoted field name goes into that error message.
        target.tvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tvWorkTitle'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rvStudents'", RecyclerView.class);
        target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
        target.rvQTitle = Utils.findRequiredViewAsType(source, R.id.rv_q_titles, "field 'rvQTitle'", RecyclerView.class);
        target.tvWorkInfoTip = Utils.findRequiredViewAsType(source, R.id.tv_work_info_tip, "field 'tvWorkInfoTip'", TextView.class);
        target.tvAcceptStudentsTip = Utils.findRequiredViewAsType(source, R.id.tv_accept_students_tip, "field 'tvAcceptStudentsTip'", TextView.class);
        target.tvWorkContentTip = Utils.findRequiredViewAsType(source, R.id.tv_work_content_tip, "field 'tvWorkContentTip'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkInfoFragment target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so the check above catches any later call; the fields are then
        // nulled so the fragment keeps no views after its view is destroyed.
        this.target = null;

        target.tvWorkTitle = null;
        target.tvRemark = null;
        target.tvEndTime = null;
        target.rvStudents = null;
        target.tvBrief = null;
        target.rvQTitle = null;
        target.tvWorkInfoTip = null;
        target.tvAcceptStudentsTip = null;
        target.tvWorkContentTip = null;
        target.ivDelete = null;
    }
}
