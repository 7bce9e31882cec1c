/*
 * Butter Knife binding that sets the holder's rtTitle to the required RTextView with id rt_title
 * found in the source view, and nulls that field again on unbind.
 */
package com.valnevex.platform.ui.training.picture_book;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class NewTag1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private NewTag1Adapter.ViewHolder target;

  @UiThread
  public NewTag1Adapter$ViewHolder_ViewBinding(NewTag1Adapter.ViewHolder target, View source) {
    this.target = target;

    target.rtTitle = Utils.findRequiredViewAsType(source, R.id.rt_title, "field 'rtTitle'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTag1Adapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtTitle = null;
  }
}
