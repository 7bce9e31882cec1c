/*
 * Connects PointReadingFragment's seven view fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type. A missing or
 * mistyped view throws an error naming the field. unbind nulls every field and its own target, so
 * a second call throws IllegalStateException.
 */
package com.valnevex.platform.ui.english_point_reading;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class PointReadingFragment_ViewBinding implements Unbinder {
  private PointReadingFragment target;

  @UiThread
  public PointReadingFragment_ViewBinding(PointReadingFragment target, View source) {
    this.target = target;

    target.rtTranslation = Utils.findRequiredViewAsType(source, R.id.rt_translation, "field 'rtTranslation'", RTextView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", CheckBox.class);
    target.ivTranslation = Utils.findRequiredViewAsType(source, R.id.iv_translation, "field 'ivTranslation'", CheckBox.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    target.rtPosition = Utils.findRequiredViewAsType(source, R.id.rt_position, "field 'rtPosition'", RTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointReadingFragment target = this.target;
    // The target doubles as a flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtTranslation = null;
    target.ivStart = null;
    target.ivTranslation = null;
    target.ivNext = null;
    target.vp = null;
    target.rtPosition = null;
    target.ivBack = null;
  }
}
