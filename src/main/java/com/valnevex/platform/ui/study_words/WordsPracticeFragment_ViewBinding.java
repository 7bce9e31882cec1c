/*
 * Fills the eight view fields of WordsPracticeFragment from an inflated layout and clears them on
 * unbind. Each lookup by id uses findRequiredViewAsType, which throws when the view is missing or
 * of the wrong type. unbind nulls every field and may be called once only.
 */
package com.valnevex.platform.ui.study_words;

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

public class WordsPracticeFragment_ViewBinding implements Unbinder {
  private WordsPracticeFragment target;

  @UiThread
  public WordsPracticeFragment_ViewBinding(WordsPracticeFragment target, View source) {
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
  public void unbind() {
    WordsPracticeFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer holds its views, and any use of these fields throws a
    // NullPointerException.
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
