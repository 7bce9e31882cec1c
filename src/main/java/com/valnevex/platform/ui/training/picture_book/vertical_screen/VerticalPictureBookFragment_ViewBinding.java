/*
 * Binds the fragment's pager, back button and position label to their view ids, failing if any
 * view is missing or of the wrong type; unbind later clears those fields.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.MyViewPager;

public class VerticalPictureBookFragment_ViewBinding implements Unbinder {
  private VerticalPictureBookFragment target;

  @UiThread
  public VerticalPictureBookFragment_ViewBinding(VerticalPictureBookFragment target, View view) {
    this.target = target;

    target.vpPictureBook = Utils.findRequiredViewAsType(view, R.id.vp_picture_book, "field 'vpPictureBook'", MyViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalPictureBookFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPictureBook = null;
    target.ivBack = null;
    target.tvPosition = null;
  }
}
