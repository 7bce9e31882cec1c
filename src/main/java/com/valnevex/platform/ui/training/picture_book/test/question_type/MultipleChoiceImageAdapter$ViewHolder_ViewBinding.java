/*
 * Looks up the four child views of a MultipleChoiceImageAdapter row by id and stores them in the
 * holder's fields, then clears them again in unbind().
 */
package com.valnevex.platform.ui.training.picture_book.test.question_type;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.RoundCornerImageView;

public class MultipleChoiceImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultipleChoiceImageAdapter.ViewHolder target;

  @UiThread
  public MultipleChoiceImageAdapter$ViewHolder_ViewBinding(MultipleChoiceImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredView lookup throws an exception naming the field when its id is absent from
    // the row layout or the view has a different type.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rtBg = Utils.findRequiredViewAsType(source, R.id.rt_bg, "field 'rtBg'", RTextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundCornerImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleChoiceImageAdapter.ViewHolder target = this.target;
    // A second unbind() throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.rtBg = null;
    target.viewBg = null;
    target.iv = null;
  }
}
