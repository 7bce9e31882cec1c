/*
 * Connects a Tag2Adapter.ViewHolder to its item view. The constructor looks up the title view by
 * id and stores it in the holder, and unbind releases that reference.
 */
package com.valnevex.platform.ui.training.picture_book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class Tag2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Tag2Adapter.ViewHolder target;

  @UiThread
  public Tag2Adapter$ViewHolder_ViewBinding(Tag2Adapter.ViewHolder target, View source) {
    this.target = target;

    target.rtTitle = Utils.findRequiredViewAsType(source, R.id.rt_title, "field 'rtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tag2Adapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws, so each binding is cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtTitle = null;
  }
}
