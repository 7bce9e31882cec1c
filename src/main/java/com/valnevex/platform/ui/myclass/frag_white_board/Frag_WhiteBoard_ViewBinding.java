/*
 * Binds and clears Frag_WhiteBoard's two RecyclerView fields for ButterKnife. The constructor
 * looks up rv_series and rv_books in the inflated view and throws if either is absent or of
 * another type. unbind sets both fields back to null.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class Frag_WhiteBoard_ViewBinding implements Unbinder {
  private Frag_WhiteBoard target;

  @UiThread
  public Frag_WhiteBoard_ViewBinding(Frag_WhiteBoard target, View source) {
    this.target = target;

    target.rvSeries = Utils.findRequiredViewAsType(source, R.id.rv_series, "field 'rvSeries'", RecyclerView.class);
    target.rvBooks = Utils.findRequiredViewAsType(source, R.id.rv_books, "field 'rvBooks'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_WhiteBoard target = this.target;
    // Clearing the target first makes unbind usable only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSeries = null;
    target.rvBooks = null;
  }
}
