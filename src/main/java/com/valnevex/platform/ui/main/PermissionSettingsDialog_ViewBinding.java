/*
 * Binds the confirm button, cancel button and action row of a PermissionSettingsDialog from its
 * inflated view, and clears those fields in unbind. Each id must resolve to a view of the declared
 * type, or the lookup throws.
 */
package com.valnevex.platform.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class PermissionSettingsDialog_ViewBinding implements Unbinder {
  private PermissionSettingsDialog target;

  @UiThread
  public PermissionSettingsDialog_ViewBinding(PermissionSettingsDialog target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the id is missing or the type
    // does not match.
    target.rtvSure = Utils.findRequiredViewAsType(source, R.id.rtv_sure, "field 'rtvSure'", RTextView.class);
    target.rtvCancel = Utils.findRequiredViewAsType(source, R.id.rtv_cancel, "field 'rtvCancel'", RTextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionSettingsDialog target = this.target;
    // unbind can succeed only once; the second call finds the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvSure = null;
    target.rtvCancel = null;
    target.llAction = null;
  }
}
