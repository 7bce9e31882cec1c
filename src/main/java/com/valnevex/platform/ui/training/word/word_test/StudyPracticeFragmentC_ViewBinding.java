/*
 * Connects StudyPracticeFragmentC to its inflated layout: the constructor finds six views by id
 * and assigns them to the fragment's fields. unbind later sets those fields to null and drops the
 * fragment reference, so no views remain held after the view is destroyed.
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

public class StudyPracticeFragmentC_ViewBinding implements Unbinder {
  private StudyPracticeFragmentC target;

  @UiThread
  public StudyPracticeFragmentC_ViewBinding(StudyPracticeFragmentC target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted text names the field in the
    // error raised if it is missing.
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
    target.rvWordChars = Utils.findRequiredViewAsType(source, R.id.rv_word_chars, "field 'rvWordChars'", RecyclerView.class);
    target.rvChooseChars = Utils.findRequiredViewAsType(source, R.id.rv_choose_chars, "field 'rvChooseChars'", RecyclerView.class);
    target.ivCheckChoose = Utils.findRequiredViewAsType(source, R.id.iv_check_choose, "field 'ivCheckChoose'", ImageView.class);
    target.tvCorrectWord = Utils.findRequiredViewAsType(source, R.id.tv_correct_word, "field 'tvCorrectWord'", TextView.class);
    target.tvWordMeans = Utils.findRequiredViewAsType(source, R.id.tv_word_means, "field 'tvWordMeans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyPracticeFragmentC target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's playback completion callback sees ivOptions as
    // null and returns early.
    target.ivOptions = null;
    target.rvWordChars = null;
    target.rvChooseChars = null;
    target.ivCheckChoose = null;
    target.tvCorrectWord = null;
    target.tvWordMeans = null;
  }
}
