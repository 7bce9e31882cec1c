/*
 * Binds one book row for AppointmentCourseAdapter.ViewHolder by looking up tv_book_name and
 * recyclerview in the row view and storing them in the holder's fields. Each lookup is required,
 * so a missing or wrongly typed view fails at bind time. unbind clears both fields.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class AppointmentCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointmentCourseAdapter.ViewHolder target;

  @UiThread
  public AppointmentCourseAdapter$ViewHolder_ViewBinding(AppointmentCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentCourseAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookName = null;
    target.recyclerview = null;
  }
}
