/*
 * Binds the single time label of an adapter row and clears it again. Unbind may run only once per
 * binding.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class AppointmentTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointmentTimeAdapter.ViewHolder target;

  @UiThread
  public AppointmentTimeAdapter$ViewHolder_ViewBinding(AppointmentTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or if that view is not an RTextView, and
    // names the field in the message.
    target.rtTime = Utils.findRequiredViewAsType(source, R.id.rt_time, "field 'rtTime'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentTimeAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtTime = null;
  }
}
