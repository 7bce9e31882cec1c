/*
 * Binds BooksFragment's view fields to views in an inflated layout and clears them again. The
 * constructor looks up each of eight ids and casts the view to the field's type. unbind nulls
 * every field so the fragment stops holding the old views.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class BooksFragment_ViewBinding implements Unbinder {
  private BooksFragment target;

  @UiThread
  public BooksFragment_ViewBinding(BooksFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent from the layout, so
    // every bound id must exist in the inflated view.
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvSeries = Utils.findRequiredViewAsType(source, R.id.rv_series, "field 'rvSeries'", RecyclerView.class);
    target.rvBooks = Utils.findRequiredViewAsType(source, R.id.rv_books, "field 'rvBooks'", RecyclerView.class);
    target.ivGuideFirst = Utils.findRequiredViewAsType(source, R.id.iv_guide_first, "field 'ivGuideFirst'", ImageView.class);
    target.ivGuidSecond = Utils.findRequiredViewAsType(source, R.id.iv_guid_second, "field 'ivGuidSecond'", ImageView.class);
    target.rtSkip = Utils.findRequiredViewAsType(source, R.id.rt_skip, "field 'rtSkip'", RTextView.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind fails with an exception instead
    // of running twice.
    BooksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prlRoot = null;
    target.ivBack = null;
    target.rvSeries = null;
    target.rvBooks = null;
    target.ivGuideFirst = null;
    target.ivGuidSecond = null;
    target.rtSkip = null;
    target.rlGuide = null;
  }
}
