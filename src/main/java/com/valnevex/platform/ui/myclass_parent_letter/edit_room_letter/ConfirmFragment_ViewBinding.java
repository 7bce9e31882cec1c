/*
 * Connects ConfirmFragment's four annotated view fields to views in its inflated layout and
 * releases them again. The constructor looks each view up by id and type and fails at once if a
 * required view is missing or has another type. unbind nulls the same fields and may run only
 * once; a second call throws IllegalStateException.
 */
package com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class ConfirmFragment_ViewBinding implements Unbinder {
  private ConfirmFragment target;

  @UiThread
  public ConfirmFragment_ViewBinding(ConfirmFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvTitle'", TextView.class);
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rvStudents'", RecyclerView.class);
    target.tvExtraContent = Utils.findRequiredViewAsType(source, R.id.tv_extra_content, "field 'tvExtraContent'", TextView.class);
    target.tvStandardContent = Utils.findRequiredViewAsType(source, R.id.tv_standard_content, "field 'tvStandardContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmFragment target = this.target;
    // Clearing target first marks this binding as used, which is how a repeated unbind is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvStudents = null;
    target.tvExtraContent = null;
    target.tvStandardContent = null;
  }
}
