/*
 * Connects the point-reading fragment's seven view fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.valnevex.platform.ui.english_point_reading.vertical_screen;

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

/**
 * Holds the fragment until unbind; a null target marks the binding as released.
 */
public class VerticalPointReadingFragment_ViewBinding implements Unbinder {
  private VerticalPointReadingFragment target;

  /**
   * Each lookup throws if the id is absent or the view has another type, naming the field in the
   * message. A layout missing any of these ids therefore fails at bind time.
   */
  @UiThread
  public VerticalPointReadingFragment_ViewBinding(VerticalPointReadingFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rtTranslation = Utils.findRequiredViewAsType(source, R.id.rt_translation, "field 'rtTranslation'", RTextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    target.rtPosition = Utils.findRequiredViewAsType(source, R.id.rt_position, "field 'rtPosition'", RTextView.class);
    target.ivTranslation = Utils.findRequiredViewAsType(source, R.id.iv_translation, "field 'ivTranslation'", CheckBox.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", CheckBox.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
  }

  /**
   * May run only once: a second call finds the target cleared and throws IllegalStateException.
   * Nulling the fields drops the fragment's references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    VerticalPointReadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rtTranslation = null;
    target.vp = null;
    target.rtPosition = null;
    target.ivTranslation = null;
    target.ivStart = null;
    target.ivNext = null;
  }
}
