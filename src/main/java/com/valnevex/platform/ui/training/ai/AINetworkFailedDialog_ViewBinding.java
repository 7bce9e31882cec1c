/*
 * Links the dialog's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor requires each id to be present and of the given widget
 * type.
 */
package com.valnevex.platform.ui.training.ai;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class AINetworkFailedDialog_ViewBinding implements Unbinder {
  private AINetworkFailedDialog target;

  @UiThread
  public AINetworkFailedDialog_ViewBinding(AINetworkFailedDialog target, View source) {
    this.target = target;

    target.btnQuitClass = Utils.findRequiredViewAsType(source, R.id.btn_quit_class, "field 'btnQuitClass'", Button.class);
    target.btnReconnect = Utils.findRequiredViewAsType(source, R.id.btn_reconnect, "field 'btnReconnect'", Button.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AINetworkFailedDialog target = this.target;
    // Clearing the target first makes any later unbind call fail here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnQuitClass = null;
    target.btnReconnect = null;
    target.llAction = null;
  }
}
