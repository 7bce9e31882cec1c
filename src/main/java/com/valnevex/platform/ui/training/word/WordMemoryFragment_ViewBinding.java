/*
 * Connects WordMemoryFragment's five view fields to the views found by id in the inflated layout,
 * and clears them on unbind. findRequiredViewAsType throws, naming the quoted field, when an id is
 * missing or the view has another type, so a layout mismatch shows up at bind time.
 */
package com.valnevex.platform.ui.training.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class WordMemoryFragment_ViewBinding implements Unbinder {
  private WordMemoryFragment target;

  @UiThread
  public WordMemoryFragment_ViewBinding(WordMemoryFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerLeft = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'recyclerLeft'", RecyclerView.class);
    target.recyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
    target.tvStudyReport = Utils.findRequiredViewAsType(source, R.id.tv_study_report, "field 'tvStudyReport'", TextView.class);
    target.tvWrongWord = Utils.findRequiredViewAsType(source, R.id.tv_wrong_word, "field 'tvWrongWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordMemoryFragment target = this.target;
    // Because target is cleared first, a second unbind throws; nulling the fields means the
    // fragment holds no views once its view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerLeft = null;
    target.recyclerRight = null;
    target.tvStudyReport = null;
    target.tvWrongWord = null;
  }
}
