/*
 * Connects an Appraisedapter.ViewHolder to the title text and rating bar inside one item view, and
 * releases both on unbind. A lookup throws when eval_title or eval_rating is absent or has the
 * wrong type.
 */
package com.valnevex.platform.ui.training.online_teaching.evaluation;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class Appraisedapter$ViewHolder_ViewBinding implements Unbinder {
  private Appraisedapter.ViewHolder target;

  @UiThread
  public Appraisedapter$ViewHolder_ViewBinding(Appraisedapter.ViewHolder target, View source) {
    this.target = target;

    target.evalTitle = Utils.findRequiredViewAsType(source, R.id.eval_title, "field 'evalTitle'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.eval_rating, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Appraisedapter.ViewHolder target = this.target;
    // The first unbind clears the target reference, so a second unbind on the same holder throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evalTitle = null;
    target.ratingBar = null;
  }
}
