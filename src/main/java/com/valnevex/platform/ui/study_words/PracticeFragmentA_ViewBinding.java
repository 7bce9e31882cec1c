/*
 * Connects PracticeFragmentA's nine view fields to views in an inflated layout by the same ids
 * that PracticeFragmentA2 uses, and clears them again. ButterKnife.bind constructs it, and unbind
 * undoes the binding once.
 */
package com.valnevex.platform.ui.study_words;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PracticeFragmentA_ViewBinding implements Unbinder {
  private PracticeFragmentA target;

  @UiThread
  public PracticeFragmentA_ViewBinding(PracticeFragmentA target, View source) {
    this.target = target;

    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
    target.ivWordPic = Utils.findRequiredViewAsType(source, R.id.iv_word_pic, "field 'ivWordPic'", ImageView.class);
    target.tvChoose1 = Utils.findRequiredViewAsType(source, R.id.tv_choose1, "field 'tvChoose1'", TextView.class);
    target.tvWordMeans = Utils.findRequiredViewAsType(source, R.id.tv_word_means, "field 'tvWordMeans'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.tvChoose2 = Utils.findRequiredViewAsType(source, R.id.tv_choose2, "field 'tvChoose2'", TextView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.tvChoose3 = Utils.findRequiredViewAsType(source, R.id.tv_choose3, "field 'tvChoose3'", TextView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a second unbind throw instead of nulling twice. After
    // unbind, all nine view fields of the fragment are null.
    PracticeFragmentA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOptions = null;
    target.ivWordPic = null;
    target.tvChoose1 = null;
    target.tvWordMeans = null;
    target.ivSelect1 = null;
    target.tvChoose2 = null;
    target.ivSelect2 = null;
    target.tvChoose3 = null;
    target.ivSelect3 = null;
  }
}
