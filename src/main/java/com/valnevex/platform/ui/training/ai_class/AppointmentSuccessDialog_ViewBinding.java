/*
 * Connects the dialog's tv text view and btnOk button to views inside a given root view, and
 * clears them again. The constructor looks each one up by id and casts it to the field's type;
 * unbind releases them and may run only once per binding.
 */
package com.valnevex.platform.ui.training.ai_class;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class AppointmentSuccessDialog_ViewBinding implements Unbinder {
  private AppointmentSuccessDialog target;

  @UiThread
  public AppointmentSuccessDialog_ViewBinding(AppointmentSuccessDialog target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentSuccessDialog target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.btnOk = null;
  }
}
