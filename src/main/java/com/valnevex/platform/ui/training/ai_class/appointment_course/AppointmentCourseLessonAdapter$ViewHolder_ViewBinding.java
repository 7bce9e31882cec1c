/*
 * Generated binding code that looks up the four views of a lesson row inside its root view and
 * stores them on the row's view holder. unbind later nulls those same fields and the stored
 * target.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

/**
 * Holds the view holder between binding and unbind. A null target means unbind has already run.
 */
public class AppointmentCourseLessonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointmentCourseLessonAdapter.ViewHolder target;

  @UiThread
  public AppointmentCourseLessonAdapter$ViewHolder_ViewBinding(
      AppointmentCourseLessonAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
    // name is used only in that error message.
    target.rtBg = Utils.findRequiredViewAsType(source, R.id.rt_bg, "field 'rtBg'", RTextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLearned = Utils.findRequiredViewAsType(source, R.id.iv_learned, "field 'ivLearned'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentCourseLessonAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtBg = null;
    target.tvUnit = null;
    target.tvTitle = null;
    target.ivLearned = null;
  }
}
