/*
 * ButterKnife binding for ActivationFailurePromptDialog. The constructor looks up three views by
 * id in the inflated layout and stores them in the dialog's fields. unbind sets those fields to
 * null and forgets the dialog.
 */
package com.valnevex.platform.ui.book_choose;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class ActivationFailurePromptDialog_ViewBinding implements Unbinder {
  private ActivationFailurePromptDialog target;

  @UiThread
  public ActivationFailurePromptDialog_ViewBinding(ActivationFailurePromptDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that message.
    target.rtClose = Utils.findRequiredViewAsType(source, R.id.rt_close, "field 'rtClose'", RTextView.class);
    target.rtGotoSettings = Utils.findRequiredViewAsType(source, R.id.rt_goto_settings, "field 'rtGotoSettings'", RTextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationFailurePromptDialog target = this.target;
    // target is nulled just below, so a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtClose = null;
    target.rtGotoSettings = null;
    target.ivClose = null;
  }
}
