/*
 * Looks up the four layout views the fragment needs and writes them into its fields, then nulls
 * those fields on unbind. Each lookup throws if the view is missing or has another type, naming
 * the field. A second unbind throws because the first one clears the target reference.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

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

public class AppointmentTimeFragment_ViewBinding implements Unbinder {
  private AppointmentTimeFragment target;

  @UiThread
  public AppointmentTimeFragment_ViewBinding(AppointmentTimeFragment target, View source) {
    this.target = target;

    // The fields are written directly, so the fragment's bound fields must stay non-private.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBookTitle = null;
    target.recyclerview = null;
    target.prlRoot = null;
  }
}
