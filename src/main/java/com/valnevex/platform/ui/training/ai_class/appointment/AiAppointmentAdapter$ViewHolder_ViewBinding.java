/*
 * Fills the nine view fields of an AiAppointmentAdapter row holder from its inflated item view,
 * and nulls them on unbind. Each lookup is by id and is cast to the field's declared type. The
 * ai_appointment_item layout must therefore contain every one of these ids with a matching widget
 * class, or ButterKnife throws while the holder is being built.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class AiAppointmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AiAppointmentAdapter.ViewHolder target;

  @UiThread
  public AiAppointmentAdapter$ViewHolder_ViewBinding(AiAppointmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", ImageView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The three action buttons are the app's RTextView, so the layout views under these ids must
    // be that class and not a plain TextView.
    target.rtClass = Utils.findRequiredViewAsType(source, R.id.rt_class, "field 'rtClass'", RTextView.class);
    target.rtRelearn = Utils.findRequiredViewAsType(source, R.id.rt_relearn, "field 'rtRelearn'", RTextView.class);
    target.rtPlayback = Utils.findRequiredViewAsType(source, R.id.rt_playback, "field 'rtPlayback'", RTextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiAppointmentAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error: the first call clears target, and the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.rlAdd = null;
    target.tvTime = null;
    target.tvUnit = null;
    target.tvName = null;
    target.rtClass = null;
    target.rtRelearn = null;
    target.rtPlayback = null;
    target.rlItem = null;
  }
}
