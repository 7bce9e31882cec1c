/*
 * Connects PrefaceWorkFragment's view fields to the views in an inflated layout and clears them
 * again. The constructor runs one required, type-checked lookup for each field, using the same ids
 * as the @BindView annotations, and writes the result straight into the fragment's package-visible
 * fields. unbind must run at most once per binding: it drops its own reference first and throws on
 * a second call, then sets every field back to null.
 */
package com.valnevex.platform.ui.assignment.loadwork;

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
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PrefaceWorkFragment_ViewBinding implements Unbinder {
	/**
	 * Null after unbind, which is how a second unbind is detected.
	 */
	private PrefaceWorkFragment target;

	@UiThread
	public PrefaceWorkFragment_ViewBinding(PrefaceWorkFragment target, View source) {
		this.target = target;

		// Each lookup fails if the id is missing or the view has a different type, so the layout
		// and the field declarations must stay in step.
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.tvWorkHeadline = Utils.findRequiredViewAsType(source, R.id.tv_work_headline, "field 'tvWorkHeadline'", TextView.class);
		target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
		target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
		target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
		target.prlWorkGrade = Utils.findRequiredViewAsType(source, R.id.prl_work_grade, "field 'prlWorkGrade'", PercentRelativeLayout.class);
		target.rvQTitles = Utils.findRequiredViewAsType(source, R.id.rv_q_titles, "field 'rvQTitles'", RecyclerView.class);
		target.rtvGoInto = Utils.findRequiredViewAsType(source, R.id.rtv_go_into, "field 'rtvGoInto'", RTextView.class);
		target.tvWorkInfoTip = Utils.findRequiredViewAsType(source, R.id.tv_work_info_tip, "field 'tvWorkInfoTip'", TextView.class);
		target.tvWorkScoreTip = Utils.findRequiredViewAsType(source, R.id.tv_work_score_tip, "field 'tvWorkScoreTip'", TextView.class);
		target.tvWorkContentTip = Utils.findRequiredViewAsType(source, R.id.tv_work_content_tip, "field 'tvWorkContentTip'", TextView.class);
		target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
		target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PrefaceWorkFragment target = this.target;
		// The target reference is cleared before the fields are, so a repeated call throws instead
		// of nulling the fields a second time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields stops the fragment from keeping the destroyed view tree alive; the
		// fragment must not touch these fields after this point.
		target.ivBack = null;
		target.tvWorkHeadline = null;
		target.tvRemark = null;
		target.tvEndTime = null;
		target.tvBrief = null;
		target.prlWorkGrade = null;
		target.rvQTitles = null;
		target.rtvGoInto = null;
		target.tvWorkInfoTip = null;
		target.tvWorkScoreTip = null;
		target.tvWorkContentTip = null;
		target.prlRoot = null;
		target.ivState = null;
	}
}
