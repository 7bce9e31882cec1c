/*
 * Connects SchoolExclusiveFragment's view fields to the views in a layout and clears them again.
 * The constructor looks up each field's id in source, checks its type and assigns it; unbind nulls
 * every field and the stored target, so the fragment keeps no references to those views.
 */
package com.valnevex.platform.ui.training.picture_book.school_exclusive;

import android.view.View;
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

public class SchoolExclusiveFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private SchoolExclusiveFragment target;

  @UiThread
  public SchoolExclusiveFragment_ViewBinding(SchoolExclusiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name is what its message reports.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_pop, "field 'tvPop'", TextView.class);
    target.ivRotateIcon = Utils.findRequiredViewAsType(source, R.id.iv_rotate_icon, "field 'ivRotateIcon'", ImageView.class);
    target.rlPop = Utils.findRequiredViewAsType(source, R.id.rl_pop, "field 'rlPop'", RelativeLayout.class);
    target.ivStudyReport = Utils.findRequiredViewAsType(source, R.id.iv_study_report, "field 'ivStudyReport'", ImageView.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.recyclerviewTag = Utils.findRequiredViewAsType(source, R.id.recyclerview_tag, "field 'recyclerviewTag'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llEmptyTip = Utils.findRequiredViewAsType(source, R.id.ll_empty_tip, "field 'llEmptyTip'", LinearLayout.class);
    target.recyclerviewTag2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_tag2, "field 'recyclerviewTag2'", RecyclerView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolExclusiveFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind hit the check above.
    this.target = null;

    target.ivBack = null;
    target.rlSearch = null;
    target.tvPop = null;
    target.ivRotateIcon = null;
    target.rlPop = null;
    target.ivStudyReport = null;
    target.ivTest = null;
    target.recyclerviewTag = null;
    target.recyclerview = null;
    target.llEmptyTip = null;
    target.recyclerviewTag2 = null;
    target.prlRoot = null;
  }
}
