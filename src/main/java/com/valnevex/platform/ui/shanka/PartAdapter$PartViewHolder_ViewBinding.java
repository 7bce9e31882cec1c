/*
 * Wires the tv_name TextView into a PartAdapter.PartViewHolder on construction and releases it in
 * unbind.
 */
package com.valnevex.platform.ui.shanka;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PartAdapter$PartViewHolder_ViewBinding implements Unbinder {
  private PartAdapter.PartViewHolder target;

  @UiThread
  public PartAdapter$PartViewHolder_ViewBinding(PartAdapter.PartViewHolder target, View source) {
    this.target = target;

    // A tv_name view that is missing or is not a TextView raises an exception here, when the
    // holder is created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartAdapter.PartViewHolder target = this.target;
    // unbind can run only once; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
