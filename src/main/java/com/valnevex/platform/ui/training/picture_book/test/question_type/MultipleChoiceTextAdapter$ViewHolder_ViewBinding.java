/*
 * Finds the item layout, content text and option label of a MultipleChoiceTextAdapter row by id
 * and assigns them to the holder; unbind() nulls them along with the stored target.
 */
package com.valnevex.platform.ui.training.picture_book.test.question_type;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class MultipleChoiceTextAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultipleChoiceTextAdapter.ViewHolder target;

  @UiThread
  public MultipleChoiceTextAdapter$ViewHolder_ViewBinding(MultipleChoiceTextAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view is of another type, so the
    // layout must contain all three ids.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.rtvContent = Utils.findRequiredViewAsType(source, R.id.rtv_content, "field 'rtvContent'", RTextView.class);
    target.rtvOption = Utils.findRequiredViewAsType(source, R.id.rtv_option, "field 'rtvOption'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleChoiceTextAdapter.ViewHolder target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.rtvContent = null;
    target.rtvOption = null;
  }
}
