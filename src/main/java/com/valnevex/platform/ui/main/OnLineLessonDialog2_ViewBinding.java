/*
 * Connects the @BindView fields of OnLineLessonDialog2 to the views of an inflated layout and
 * later releases them. The constructor looks up each id in source and casts the view to its
 * field's type. unbind sets all five fields back to null and works only once per binding.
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

public class OnLineLessonDialog2_ViewBinding implements Unbinder {
  private OnLineLessonDialog2 target;

  @UiThread
  public OnLineLessonDialog2_ViewBinding(OnLineLessonDialog2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or its view has the wrong
    // type, so the layout must contain all five views.
    target.ivCloseIcon = Utils.findRequiredViewAsType(source, R.id.iv_close_icon, "field 'ivCloseIcon'", ImageView.class);
    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitleDialog'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.rtvOnline = Utils.findRequiredViewAsType(source, R.id.rtv_online, "field 'rtvOnline'", RTextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineLessonDialog2 target = this.target;
    // A second unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseIcon = null;
    target.tvTitleDialog = null;
    target.tvAttention = null;
    target.rtvOnline = null;
    target.llAction = null;
  }
}
