/*
 * Binds Frag_Step02's four view fields to views in the inflated layout by id and clears them again
 * on unbind. The constructor casts each view to its field type, and unbind may run only once.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class Frag_Step02_ViewBinding implements Unbinder {
  private Frag_Step02 target;

  @UiThread
  public Frag_Step02_ViewBinding(Frag_Step02 target, View source) {
    this.target = target;

    // Fails with an IllegalStateException naming the field if the id is missing or the view has
    // another type.
    target.etWorkTitle = Utils.findRequiredViewAsType(source, R.id.et_q_title, "field 'etWorkTitle'", EditText.class);
    target.etWorkDescription = Utils.findRequiredViewAsType(source, R.id.et_work_description, "field 'etWorkDescription'", EditText.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.pllRoot = Utils.findRequiredViewAsType(source, R.id.pll_root, "field 'pllRoot'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Step02 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so a later call hits the check
    // above.
    this.target = null;

    target.etWorkTitle = null;
    target.etWorkDescription = null;
    target.tvEndTime = null;
    target.pllRoot = null;
  }
}
