/*
 * Connects the fragment's annotated view fields to views in its inflated layout, and later clears
 * them. The constructor finds each id inside the given root view and assigns it to the matching
 * field with the declared type. unbind nulls the same fields and may run only once per binding.
 */
package com.valnevex.platform.ui.training.picture_book.everyday_read;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PictureBookRecordFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, then set to null, which marks the binding as cleared.
   */
  private PictureBookRecordFragment target;

  @UiThread
  public PictureBookRecordFragment_ViewBinding(PictureBookRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tvCompleted'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvSpeakCount = Utils.findRequiredViewAsType(source, R.id.tv_speak_count, "field 'tvSpeakCount'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.llEmptyTip = Utils.findRequiredViewAsType(source, R.id.ll_empty_tip, "field 'llEmptyTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBookRecordFragment target = this.target;
    // A second call to unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views from a layout that is no longer in use.
    target.ivBack = null;
    target.etSearch = null;
    target.llSearch = null;
    target.ivTest = null;
    target.tvCompleted = null;
    target.tvDays = null;
    target.tvSpeakCount = null;
    target.rlInfo = null;
    target.recyclerview = null;
    target.prlRoot = null;
    target.llEmptyTip = null;
  }
}
