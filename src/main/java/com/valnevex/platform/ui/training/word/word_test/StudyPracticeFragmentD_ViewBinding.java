/*
 * Links the fragment's six view fields to views in the inflated layout and clears them again. The
 * constructor looks up each id in source with ButterKnife's Utils.findRequiredViewAsType and
 * assigns the result to target. unbind nulls the same fields and drops the target, so a second
 * unbind call throws IllegalStateException.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class StudyPracticeFragmentD_ViewBinding implements Unbinder {
  private StudyPracticeFragmentD target;

  @UiThread
  public StudyPracticeFragmentD_ViewBinding(StudyPracticeFragmentD target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type, and the quoted field name goes
    // into the error message when it does not.
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
    target.rvWords = Utils.findRequiredViewAsType(source, R.id.rv_words, "field 'rvWords'", RecyclerView.class);
    target.rvChooseWords = Utils.findRequiredViewAsType(source, R.id.rv_choose_words, "field 'rvChooseWords'", RecyclerView.class);
    target.ivCheckChoose = Utils.findRequiredViewAsType(source, R.id.iv_check_choose, "field 'ivCheckChoose'", ImageView.class);
    target.tvCorrectWord = Utils.findRequiredViewAsType(source, R.id.tv_correct_word, "field 'tvCorrectWord'", TextView.class);
    target.tvWordMeans = Utils.findRequiredViewAsType(source, R.id.tv_word_means, "field 'tvWordMeans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyPracticeFragmentD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.ivOptions = null;
    target.rvWords = null;
    target.rvChooseWords = null;
    target.ivCheckChoose = null;
    target.tvCorrectWord = null;
    target.tvWordMeans = null;
  }
}
