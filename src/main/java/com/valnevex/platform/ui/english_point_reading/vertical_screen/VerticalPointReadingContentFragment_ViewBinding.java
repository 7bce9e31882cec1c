package com.valnevex.platform.ui.english_point_reading.vertical_screen;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.english_point_reading.AnchorImageView;

/**
 * Binds the content fragment's anchor image view and its root RelativeLayout from an inflated view
 * by id, then clears both fields on unbind.
 */
public class VerticalPointReadingContentFragment_ViewBinding implements Unbinder {
  private VerticalPointReadingContentFragment target;

  @UiThread
  public VerticalPointReadingContentFragment_ViewBinding(
      VerticalPointReadingContentFragment target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is of another type; the quoted field name
    // identifies which binding failed.
    target.anchorIv = Utils.findRequiredViewAsType(source, R.id.anchor_iv, "field 'anchorIv'", AnchorImageView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalPointReadingContentFragment target = this.target;
    // A second unbind() throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorIv = null;
    target.activityMain = null;
  }
}
