/*
 * Connects RoomLetterInfoFragment's annotated fields to views inside an inflated layout, and
 * clears them again. The constructor looks up each view by id and casts it, and fails if any view
 * is missing or has another type. unbind nulls the same fields and may run only once per binding.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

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

public class RoomLetterInfoFragment_ViewBinding implements Unbinder {
  private RoomLetterInfoFragment target;

  @UiThread
  public RoomLetterInfoFragment_ViewBinding(RoomLetterInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvTitle'", TextView.class);
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rvStudents'", RecyclerView.class);
    target.tvCustomLetter = Utils.findRequiredViewAsType(source, R.id.tv_custom_letter, "field 'tvCustomLetter'", TextView.class);
    target.tvStandardLetter = Utils.findRequiredViewAsType(source, R.id.tv_standard_letter, "field 'tvStandardLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomLetterInfoFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that any repeated call trips the check above.
    this.target = null;

    target.prlRoot = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rvStudents = null;
    target.tvCustomLetter = null;
    target.tvStandardLetter = null;
  }
}
