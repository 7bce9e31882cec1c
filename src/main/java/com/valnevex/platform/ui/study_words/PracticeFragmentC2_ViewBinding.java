/*
 * Connects six views found by id in a layout to the matching fields of a PracticeFragmentC2, and
 * unbind sets those fields back to null. findRequiredViewAsType fails with the quoted field name
 * when a view is missing or has the wrong type. A binder can be unbound only once; a second call
 * throws IllegalStateException because target is already null.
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

public class PracticeFragmentC2_ViewBinding implements Unbinder {
  private PracticeFragmentC2 target;

  @UiThread
  public PracticeFragmentC2_ViewBinding(PracticeFragmentC2 target, View source) {
    this.target = target;

    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
    target.rvWordChars = Utils.findRequiredViewAsType(source, R.id.rv_word_chars, "field 'rvWordChars'", RecyclerView.class);
    target.rvChooseChars = Utils.findRequiredViewAsType(source, R.id.rv_choose_chars, "field 'rvChooseChars'", RecyclerView.class);
    target.ivCheckChoose = Utils.findRequiredViewAsType(source, R.id.iv_check_choose, "field 'ivCheckChoose'", ImageView.class);
    target.tvCorrectWord = Utils.findRequiredViewAsType(source, R.id.tv_correct_word, "field 'tvCorrectWord'", TextView.class);
    target.tvWordMeans = Utils.findRequiredViewAsType(source, R.id.tv_word_means, "field 'tvWordMeans'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Clearing target before the fields marks this binder as used, which is what the null check
    // relies on.
    PracticeFragmentC2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOptions = null;
    target.rvWordChars = null;
    target.rvChooseChars = null;
    target.ivCheckChoose = null;
    target.tvCorrectWord = null;
    target.tvWordMeans = null;
  }
}
