/*
 * ButterKnife binding that finds the five views of a recommend list row and stores them in
 * RecommendListAdapter.ViewHolder, then clears them again on unbind.
 */
package com.valnevex.platform.ui.training.picture_book;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RoundCornerImageView;

public class RecommendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null marks the binding as already released.
   */
  private RecommendListAdapter.ViewHolder target;

  @UiThread
  public RecommendListAdapter$ViewHolder_ViewBinding(RecommendListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout has no view with this id or the view has
    // another type, so a layout change breaks here first.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundCornerImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // rlItem is the clickable row that the adapter puts the click listener on.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the holder no longer keeps the row's views.
    target.iv = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.rlTop = null;
    target.rlItem = null;
  }
}
