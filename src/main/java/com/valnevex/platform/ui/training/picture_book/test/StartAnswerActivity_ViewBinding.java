/*
 * Fills and clears StartAnswerActivity's tvStartAnswer field. The constructors find
 * tv_start_answer under the activity's decor view or under a given root, and unbind sets the field
 * back to null.
 */
package com.valnevex.platform.ui.training.picture_book.test;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class StartAnswerActivity_ViewBinding implements Unbinder {
  private StartAnswerActivity target;

  @UiThread
  public StartAnswerActivity_ViewBinding(StartAnswerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartAnswerActivity_ViewBinding(StartAnswerActivity target, View source) {
    this.target = target;

    target.tvStartAnswer = Utils.findRequiredViewAsType(source, R.id.tv_start_answer, "field 'tvStartAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartAnswerActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartAnswer = null;
  }
}
