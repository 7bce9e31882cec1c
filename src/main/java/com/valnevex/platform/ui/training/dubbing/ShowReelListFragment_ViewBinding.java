/*
 * Finds the RecyclerView with id rv_showreel in the fragment's root view, assigns it to the
 * fragment field, and clears that field on unbind.
 */
package com.valnevex.platform.ui.training.dubbing;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class ShowReelListFragment_ViewBinding implements Unbinder {
  private ShowReelListFragment target;

  @UiThread
  public ShowReelListFragment_ViewBinding(ShowReelListFragment target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or that view is not a RecyclerView.
    target.rv_showreel = Utils.findRequiredViewAsType(source, R.id.rv_showreel, "field 'rv_showreel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowReelListFragment target = this.target;
    // The target is cleared first, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_showreel = null;
  }
}
