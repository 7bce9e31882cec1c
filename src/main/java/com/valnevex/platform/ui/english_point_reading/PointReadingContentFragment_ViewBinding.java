/*
 * Binds PointReadingContentFragment's two view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.valnevex.platform.ui.english_point_reading;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PointReadingContentFragment_ViewBinding implements Unbinder {
  private PointReadingContentFragment target;

  @UiThread
  public PointReadingContentFragment_ViewBinding(PointReadingContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.anchorIv = Utils.findRequiredViewAsType(source, R.id.anchor_iv, "field 'anchorIv'", AnchorImageView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointReadingContentFragment target = this.target;
    // A second unbind throws, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorIv = null;
    target.activityMain = null;
  }
}
