/*
 * Connects StudyDialog's four view fields to views found by id in the given root, and sets them
 * back to null on unbind. The target reference is dropped on the first unbind, so a second call
 * throws instead of clearing twice.
 */
package com.valnevex.platform.ui.study;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class StudyDialog_ViewBinding implements Unbinder {
  private StudyDialog target;

  @UiThread
  public StudyDialog_ViewBinding(StudyDialog target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the layout or the view has another type,
    // binding throws, and the message names the field.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnDetermine = Utils.findRequiredViewAsType(source, R.id.btn_determine, "field 'btnDetermine'", Button.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    target.tvClassHour = Utils.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'tvClassHour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDialog target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnDetermine = null;
    target.llAction = null;
    target.tvClassHour = null;
  }
}
