/*
 * Binds the five views of the ExamTestFragment layout into its fields by id and clears them again
 * on unbind.
 */
package com.valnevex.platform.ui.myclass_exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.CustomStepLayout;
import com.valnevex.platform.custom.RTextView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ExamTestFragment_ViewBinding implements Unbinder {
  private ExamTestFragment target;

  @UiThread
  public ExamTestFragment_ViewBinding(ExamTestFragment target, View source) {
    // Kept so unbind can reach the same fragment later.
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has another type.
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mStepLayout = Utils.findRequiredViewAsType(source, R.id.step_layout, "field 'mStepLayout'", CustomStepLayout.class);
    target.rtvNextStep = Utils.findRequiredViewAsType(source, R.id.rtv_next_step, "field 'rtvNextStep'", RTextView.class);
    target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.tv_update_tip, "field 'tvUpdateTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamTestFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prlRoot = null;
    target.ivBack = null;
    target.mStepLayout = null;
    target.rtvNextStep = null;
    target.tvUpdateTip = null;
  }
}
