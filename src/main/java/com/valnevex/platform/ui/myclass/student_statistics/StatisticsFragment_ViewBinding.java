/*
 * Binds StatisticsFragment's view fields by id from the inflated layout and clears them again. The
 * constructor looks up each id in source and casts it, and stops with an error when a view is
 * missing or of the wrong type. unbind nulls every field and then the stored target, so each
 * instance can unbind only once.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class StatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Held only from binding until unbind, which is what lets unbind detect a second call.
   */
  private StatisticsFragment target;

  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivStudyLevel = Utils.findRequiredViewAsType(source, R.id.iv_study_level, "field 'ivStudyLevel'", ImageView.class);
    target.tvDoneWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_done_work_count, "field 'tvDoneWorkCount'", TextView.class);
    target.tvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tvAverageScore'", TextView.class);
    target.tvRecommendedCount = Utils.findRequiredViewAsType(source, R.id.tv_recommended_count, "field 'tvRecommendedCount'", TextView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvTotalStar = Utils.findRequiredViewAsType(source, R.id.tv_total_star_count, "field 'tvTotalStar'", TextView.class);
    target.rvStudyProcess = Utils.findRequiredViewAsType(source, R.id.rv_study_process, "field 'rvStudyProcess'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prlRoot = null;
    target.ivPortrait = null;
    target.tvUserName = null;
    target.ivStudyLevel = null;
    target.tvDoneWorkCount = null;
    target.tvAverageScore = null;
    target.tvRecommendedCount = null;
    target.tvBookTitle = null;
    target.tvTotalStar = null;
    target.rvStudyProcess = null;
  }
}
