/*
 * Connects the fragment's view fields to views in an inflated layout and later releases them. The
 * constructor looks up each view by id and type. findRequiredViewAsType throws if a view is
 * missing or of another class, so the layout must contain all eight. unbind() nulls every field so
 * the fragment no longer refers to the destroyed views.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.NoDragViewPager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class WordsStudyPracticeFragment_ViewBinding
implements Unbinder
{
  private WordsStudyPracticeFragment target;
  
  @UiThread
  public WordsStudyPracticeFragment_ViewBinding(WordsStudyPracticeFragment target, View source)
  {
    this.target = target;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.timerProgressBar = Utils.findRequiredViewAsType(source, R.id.timer_progressbar, "field 'timerProgressBar'", ProgressBar.class);
    target.tvCurPos = Utils.findRequiredViewAsType(source, R.id.tv_cur_pos, "field 'tvCurPos'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.vpPractice = Utils.findRequiredViewAsType(source, R.id.vp_practice_content, "field 'vpPractice'", NoDragViewPager.class);
    target.ivNextPractice = Utils.findRequiredViewAsType(source, R.id.iv_next_practice, "field 'ivNextPractice'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    WordsStudyPracticeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.ivBack = null;
    target.timerProgressBar = null;
    target.tvCurPos = null;
    target.tvTotalCount = null;
    target.vpPractice = null;
    target.ivNextPractice = null;
    target.ivNext = null;
    target.prlRoot = null;
  }
}
