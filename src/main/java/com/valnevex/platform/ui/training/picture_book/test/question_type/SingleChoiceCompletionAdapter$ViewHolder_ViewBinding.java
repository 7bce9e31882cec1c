/*
 * Binds the row views of SingleChoiceCompletionAdapter: the clickable item layout, the choice text
 * and the letter label are fetched by id into the holder, and unbind() releases them.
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

public class SingleChoiceCompletionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SingleChoiceCompletionAdapter.ViewHolder target;

  @UiThread
  public SingleChoiceCompletionAdapter$ViewHolder_ViewBinding(SingleChoiceCompletionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes the lookup throw and name the field,
    // rather than leaving the field null.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.rtvContent = Utils.findRequiredViewAsType(source, R.id.rtv_content, "field 'rtvContent'", RTextView.class);
    target.rtvOption = Utils.findRequiredViewAsType(source, R.id.rtv_option, "field 'rtvOption'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChoiceCompletionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() hit the check above and throw.
    this.target = null;

    target.item = null;
    target.rtvContent = null;
    target.rtvOption = null;
  }
}
