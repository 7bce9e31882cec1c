/*
 * Binds LaunchFragment's launchBg image view from the inflated layout and clears it again on
 * unbind.
 */
package com.valnevex.platform.ui.launch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class LaunchFragment_ViewBinding implements Unbinder {
  private LaunchFragment target;

  @UiThread
  public LaunchFragment_ViewBinding(LaunchFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks launch_bg or if that view is not an ImageView.
    target.launchBg = Utils.findRequiredViewAsType(source, R.id.launch_bg, "field 'launchBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchFragment target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.launchBg = null;
  }
}
