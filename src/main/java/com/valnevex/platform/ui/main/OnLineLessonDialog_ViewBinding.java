/*
 * Binds five views from an inflated layout to the fields of an OnLineLessonDialog and later clears
 * them. The constructor looks up each view by id and casts it, so every id must exist in the
 * source view with the expected type, or the lookup throws. unbind may run only once per binding.
 */
package com.valnevex.platform.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class OnLineLessonDialog_ViewBinding implements Unbinder {
  private OnLineLessonDialog target;

  @UiThread
  public OnLineLessonDialog_ViewBinding(OnLineLessonDialog target, View source) {
    // The target is kept so that unbind can find the fields to clear.
    this.target = target;

    // The quoted field name is used only in the exception message when the id is absent or the
    // view has the wrong type.
    target.ivCloseIcon = Utils.findRequiredViewAsType(source, R.id.iv_close_icon, "field 'ivCloseIcon'", ImageView.class);
    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitleDialog'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.rtvOnline = Utils.findRequiredViewAsType(source, R.id.rtv_online, "field 'rtvOnline'", RTextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineLessonDialog target = this.target;
    // A second unbind call lands here, because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeat call fail fast rather than null
    // the fields again.
    this.target = null;

    target.ivCloseIcon = null;
    target.tvTitleDialog = null;
    target.tvAttention = null;
    target.rtvOnline = null;
    target.llAction = null;
  }
}
