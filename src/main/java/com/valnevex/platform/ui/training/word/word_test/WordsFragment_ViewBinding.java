/*
 * Binds and clears WordsFragment's annotated view fields: the constructor looks up each id in the
 * inflated view and assigns it to the matching field, and unbind sets them all back to null.
 * ButterKnife.bind in WordsFragment.onCreateView reaches this class, so every listed id must exist
 * in that fragment's layout.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.MyViewPager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class WordsFragment_ViewBinding implements Unbinder {
  private WordsFragment target;

  @UiThread
  public WordsFragment_ViewBinding(WordsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view is not of the given type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.vpWordContent = Utils.findRequiredViewAsType(source, R.id.vp_word_content, "field 'vpWordContent'", MyViewPager.class);
    target.ivNextWord = Utils.findRequiredViewAsType(source, R.id.iv_next_word, "field 'ivNextWord'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvCurrPos = Utils.findRequiredViewAsType(source, R.id.tv_curr_pos, "field 'tvCurrPos'", TextView.class);
    target.tvTotalPos = Utils.findRequiredViewAsType(source, R.id.tv_total_pos, "field 'tvTotalPos'", TextView.class);
    target.ivWordList = Utils.findRequiredViewAsType(source, R.id.iv_word_list, "field 'ivWordList'", ImageView.class);
    // The shade field is a plain View, so it is looked up without a type cast.
    target.viewShade = Utils.findRequiredView(source, R.id.view_shade, "field 'viewShade'");
    target.tvWordPrevious = Utils.findRequiredViewAsType(source, R.id.tv_word_previous, "field 'tvWordPrevious'", ImageView.class);
    target.tvWordNext = Utils.findRequiredViewAsType(source, R.id.tv_word_next, "field 'tvWordNext'", ImageView.class);
    target.ivWorkPractice = Utils.findRequiredViewAsType(source, R.id.image_work_practice, "field 'ivWorkPractice'", ImageView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.image_volume_un_mute, "field 'ivMute'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsFragment target = this.target;
    // A second unbind call fails this check, because target is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.vpWordContent = null;
    target.ivNextWord = null;
    target.ivNext = null;
    target.tvCurrPos = null;
    target.tvTotalPos = null;
    target.ivWordList = null;
    target.viewShade = null;
    target.tvWordPrevious = null;
    target.tvWordNext = null;
    target.ivWorkPractice = null;
    target.prlRoot = null;
    target.ivMute = null;
  }
}
