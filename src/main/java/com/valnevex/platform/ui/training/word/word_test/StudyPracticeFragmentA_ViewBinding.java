/*
 * Binds the nine views of a StudyPracticeFragmentA to its fields by resource id and clears them on
 * unbind. The fragment's click wiring reads these fields, so they must be bound before that wiring
 * runs.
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

public class StudyPracticeFragmentA_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a second call.
   */
  private StudyPracticeFragmentA target;

  /**
   * Runs on the UI thread. Each lookup is required, so a layout that lacks one of these ids, or
   * holds it as another view class, fails here.
   */
  @UiThread
  public StudyPracticeFragmentA_ViewBinding(StudyPracticeFragmentA target, View source) {
    this.target = target;

    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
    target.ivWordPic = Utils.findRequiredViewAsType(source, R.id.iv_word_pic, "field 'ivWordPic'", ImageView.class);
    target.tvChoose1 = Utils.findRequiredViewAsType(source, R.id.tv_choose1, "field 'tvChoose1'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.tvChoose2 = Utils.findRequiredViewAsType(source, R.id.tv_choose2, "field 'tvChoose2'", TextView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.tvChoose3 = Utils.findRequiredViewAsType(source, R.id.tv_choose3, "field 'tvChoose3'", TextView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
    target.tvWordMeans = Utils.findRequiredViewAsType(source, R.id.tv_word_means, "field 'tvWordMeans'", TextView.class);
  }

  /**
   * Throws if the bindings are already cleared. Afterwards the fragment's fields are null, which
   * the fragment's sound completion callback checks for.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyPracticeFragmentA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOptions = null;
    target.ivWordPic = null;
    target.tvChoose1 = null;
    target.ivSelect1 = null;
    target.tvChoose2 = null;
    target.ivSelect2 = null;
    target.tvChoose3 = null;
    target.ivSelect3 = null;
    target.tvWordMeans = null;
  }
}
