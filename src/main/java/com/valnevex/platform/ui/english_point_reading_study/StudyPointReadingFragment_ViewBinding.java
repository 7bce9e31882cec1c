/*
 * Binds ten views from a fragment layout into fields of StudyPointReadingFragment and clears them
 * again; the constructor must run before those fields are read, and unbind is the matching call
 * once the views are no longer needed.
 */
package com.valnevex.platform.ui.english_point_reading_study;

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

public class StudyPointReadingFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private StudyPointReadingFragment target;

  @UiThread
  public StudyPointReadingFragment_ViewBinding(StudyPointReadingFragment target, View source) {
    this.target = target;

    // Each lookup searches source by id and throws if the view is absent or not of the requested
    // class, naming the field in the message, so a layout lacking any of these ids fails here
    // rather than later.
    target.rtTranslation = Utils.findRequiredViewAsType(source, R.id.rt_translation, "field 'rtTranslation'", RTextView.class);
    target.ivReset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'ivReset'", ImageView.class);
    // The iv_start view is cast to CheckBox, so the layout must declare it as a CheckBox or a
    // subclass of it.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", CheckBox.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    target.rtPosition = Utils.findRequiredViewAsType(source, R.id.rt_position, "field 'rtPosition'", RTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llFlower = Utils.findRequiredViewAsType(source, R.id.ll_flower, "field 'llFlower'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llFlowerC = Utils.findRequiredViewAsType(source, R.id.ll_flower_c, "field 'llFlowerC'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyPointReadingFragment target = this.target;
    // A second call throws, so each binding object can be unbound once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected while the fragment object itself stays
    // alive.
    target.rtTranslation = null;
    target.ivReset = null;
    target.ivStart = null;
    target.ivNext = null;
    target.vp = null;
    target.rtPosition = null;
    target.ivBack = null;
    target.llFlower = null;
    target.tvScore = null;
    target.llFlowerC = null;
  }
}
