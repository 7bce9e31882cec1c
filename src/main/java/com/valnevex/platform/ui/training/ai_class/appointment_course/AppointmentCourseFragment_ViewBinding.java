/*
 * Binds the booking screen's views into AppointmentCourseFragment: the back button, the book list,
 * the booking button and the root layout. Each is looked up by id and type, and any missing view
 * fails at bind time. unbind nulls all four fields so the fragment holds no views after its layout
 * is gone.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class AppointmentCourseFragment_ViewBinding implements Unbinder {
  private AppointmentCourseFragment target;

  @UiThread
  public AppointmentCourseFragment_ViewBinding(AppointmentCourseFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.rtAppointmentClass = Utils.findRequiredViewAsType(source, R.id.rt_appointment_class, "field 'rtAppointmentClass'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentCourseFragment target = this.target;
    // Calling unbind twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerview = null;
    target.prlRoot = null;
    target.rtAppointmentClass = null;
  }
}
