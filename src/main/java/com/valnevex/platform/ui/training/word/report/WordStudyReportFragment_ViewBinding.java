/*
 * Binds the word study report fragment's view fields to views in an inflated layout, and clears
 * them again. The constructor finds each id under the given root view and stores it in the
 * matching fragment field. unbind sets the same fields back to null. Each binding can be unbound
 * once, because a second call throws.
 */
package com.valnevex.platform.ui.training.word.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class WordStudyReportFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the views. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private WordStudyReportFragment target;

  /**
   * Call this on the UI thread after the layout is inflated. Every lookup is required, so a layout
   * that lacks one of these ids, or holds a view of another type, fails here instead of leaving a
   * null field.
   */
  @UiThread
  public WordStudyReportFragment_ViewBinding(WordStudyReportFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // MyRadarChart is looked up by its own type, so the view under R.id.chart has to be that chart
    // class, not a plain View.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyRadarChart.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvSpeakTotal = Utils.findRequiredViewAsType(source, R.id.tv_speak_total, "field 'tvSpeakTotal'", TextView.class);
    target.tvSpeakStudy = Utils.findRequiredViewAsType(source, R.id.tv_speak_study, "field 'tvSpeakStudy'", TextView.class);
    target.tvBookTotal = Utils.findRequiredViewAsType(source, R.id.tv_book_total, "field 'tvBookTotal'", TextView.class);
    target.tvBookStudy = Utils.findRequiredViewAsType(source, R.id.tv_book_study, "field 'tvBookStudy'", TextView.class);
    target.tvWordTotal = Utils.findRequiredViewAsType(source, R.id.tv_word_total, "field 'tvWordTotal'", TextView.class);
    target.tvWordStudy = Utils.findRequiredViewAsType(source, R.id.tv_word_study, "field 'tvWordStudy'", TextView.class);
    target.tvStarTotal = Utils.findRequiredViewAsType(source, R.id.tv_star_total, "field 'tvStarTotal'", TextView.class);
    target.tvStarStudy = Utils.findRequiredViewAsType(source, R.id.tv_star_study, "field 'tvStarStudy'", TextView.class);
    target.tvLessonTotal = Utils.findRequiredViewAsType(source, R.id.tv_lesson_total, "field 'tvLessonTotal'", TextView.class);
    target.tvLessonStudy = Utils.findRequiredViewAsType(source, R.id.tv_lesson_study, "field 'tvLessonStudy'", TextView.class);
    target.llStatisticInfo = Utils.findRequiredViewAsType(source, R.id.ll_statistic_info, "field 'llStatisticInfo'", LinearLayout.class);
    target.tvErrorTotal = Utils.findRequiredViewAsType(source, R.id.tv_error_total, "field 'tvErrorTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local first lets the fields be cleared after the binding has dropped the
    // fragment. A later call finds null and throws.
    WordStudyReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old views be released while the fragment object itself
    // may live on.
    target.ivBack = null;
    target.chart = null;
    target.tvDay = null;
    target.tvDays = null;
    target.tvSpeakTotal = null;
    target.tvSpeakStudy = null;
    target.tvBookTotal = null;
    target.tvBookStudy = null;
    target.tvWordTotal = null;
    target.tvWordStudy = null;
    target.tvStarTotal = null;
    target.tvStarStudy = null;
    target.tvLessonTotal = null;
    target.tvLessonStudy = null;
    target.llStatisticInfo = null;
    target.tvErrorTotal = null;
  }
}
