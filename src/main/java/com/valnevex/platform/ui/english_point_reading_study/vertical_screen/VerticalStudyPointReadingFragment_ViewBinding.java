/*
 * Wires the ten view fields of the vertical point-reading fragment to views found by id under a
 * given root, and clears them again. The constructor fills each field through a typed required
 * lookup, so a missing id or a view of another type fails at bind time. unbind nulls the same
 * fields and forgets the target, so it belongs after construction and may run only once.
 */
package com.valnevex.platform.ui.english_point_reading_study.vertical_screen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class VerticalStudyPointReadingFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private VerticalStudyPointReadingFragment target;

  @UiThread
  public VerticalStudyPointReadingFragment_ViewBinding(VerticalStudyPointReadingFragment target,
      View source) {
    this.target = target;

    target.rtTranslation = Utils.findRequiredViewAsType(source, R.id.rt_translation, "field 'rtTranslation'", RTextView.class);
    target.llFlower = Utils.findRequiredViewAsType(source, R.id.ll_flower, "field 'llFlower'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    target.rtPosition = Utils.findRequiredViewAsType(source, R.id.rt_position, "field 'rtPosition'", RTextView.class);
    // Looked up as a CheckBox despite the field's name, so the layout's iv_start view must be a
    // CheckBox or the typed lookup throws.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", CheckBox.class);
    target.ivReset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'ivReset'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llFlowerC = Utils.findRequiredViewAsType(source, R.id.ll_flower_c, "field 'llFlowerC'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalStudyPointReadingFragment target = this.target;
    // A repeated unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any later call.
    this.target = null;

    target.rtTranslation = null;
    target.llFlower = null;
    target.vp = null;
    target.rtPosition = null;
    target.ivStart = null;
    target.ivReset = null;
    target.ivNext = null;
    target.ivBack = null;
    target.tvScore = null;
    target.llFlowerC = null;
  }
}
