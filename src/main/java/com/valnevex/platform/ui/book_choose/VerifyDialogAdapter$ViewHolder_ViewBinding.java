/*
 * ButterKnife binding for VerifyDialogAdapter.ViewHolder. The constructor finds the tv_number view
 * under the row root and stores it in the holder's tvNumber; ButterKnife throws if that view is
 * missing. unbind clears both that field and the saved target, so a second unbind throws.
 */
package com.valnevex.platform.ui.book_choose;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class VerifyDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VerifyDialogAdapter.ViewHolder target;

  @UiThread
  public VerifyDialogAdapter$ViewHolder_ViewBinding(VerifyDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
  }
}
