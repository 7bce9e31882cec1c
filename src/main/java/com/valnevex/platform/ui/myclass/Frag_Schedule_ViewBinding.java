/*
 * ButterKnife binder for Frag_Schedule: the constructor looks up and assigns ivEmpty and
 * llSchedules from the inflated view, and unbind sets both fields back to null.
 */
package com.valnevex.platform.ui.myclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class Frag_Schedule_ViewBinding implements Unbinder {
  private Frag_Schedule target;

  @UiThread
  public Frag_Schedule_ViewBinding(Frag_Schedule target, View source) {
    this.target = target;

    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.llSchedules = Utils.findRequiredViewAsType(source, R.id.ll_schedules, "field 'llSchedules'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Schedule target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.llSchedules = null;
  }
}
