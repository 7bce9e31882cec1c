/*
 * Connects the four annotated view fields of PicBookPayDialog to views found by id in an inflated
 * layout, and clears them again on unbind. The constructor is marked for the UI thread, and unbind
 * may be called only once per binding.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PicBookPayDialog_ViewBinding implements Unbinder {
  private PicBookPayDialog target;

  @UiThread
  public PicBookPayDialog_ViewBinding(PicBookPayDialog target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a view with this id is
    // missing or has another type.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'btnCancel'", ImageView.class);
    target.rvH = Utils.findRequiredViewAsType(source, R.id.rv_h, "field 'rvH'", RecyclerView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicBookPayDialog target = this.target;
    // A second unbind throws here; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.rvH = null;
    target.tvBuy = null;
    target.tvInfo = null;
  }
}
