/*
 * Connects AiAppointmentFragment's view fields to the inflated layout by id and clears them on
 * unbind. The constructor fills all five fields and unbind nulls the same five, so any added bound
 * view needs a line in both places.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class AiAppointmentFragment_ViewBinding implements Unbinder {
  private AiAppointmentFragment target;

  @UiThread
  public AiAppointmentFragment_ViewBinding(AiAppointmentFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvRemainderHour = Utils.findRequiredViewAsType(source, R.id.tv_remainder_hour, "field 'tvRemainderHour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiAppointmentFragment target = this.target;
    // Guards against unbinding twice: the target reference is cleared first, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ivBack = null;
    target.prlRoot = null;
    target.tvBookTitle = null;
    target.tvRemainderHour = null;
  }
}
