/*
 * Looks up the six views of PracticeFragmentD2 by id in the inflated layout, assigns them to its
 * fields, and sets them back to null on unbind.
 */
package com.valnevex.platform.ui.study_words;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PracticeFragmentD2_ViewBinding implements Unbinder {
  private PracticeFragmentD2 target;

  @UiThread
  public PracticeFragmentD2_ViewBinding(PracticeFragmentD2 target, View source) {
    this.target = target;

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
    PracticeFragmentD2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOptions = null;
    target.rvWords = null;
    target.rvChooseWords = null;
    target.ivCheckChoose = null;
    target.tvCorrectWord = null;
    target.tvWordMeans = null;
  }
}
