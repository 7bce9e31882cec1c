/*
 * Looks up AppraiseDialog's OK button, rating grid, comment field and close icon in the given view
 * and stores them on the dialog. Each lookup throws if its id is missing or the view has a
 * different type. unbind sets all four fields to null.
 */
package com.valnevex.platform.ui.training.online_teaching.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class AppraiseDialog_ViewBinding implements Unbinder {
  private AppraiseDialog target;

  @UiThread
  public AppraiseDialog_ViewBinding(AppraiseDialog target, View source) {
    this.target = target;

    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.live_eval_recycler = Utils.findRequiredViewAsType(source, R.id.live_eval_recycler, "field 'live_eval_recycler'", RecyclerView.class);
    target.eval_reviews = Utils.findRequiredViewAsType(source, R.id.eval_reviews, "field 'eval_reviews'", EditText.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraiseDialog target = this.target;
    // The target reference is cleared on the first call, so a repeated unbind throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.live_eval_recycler = null;
    target.eval_reviews = null;
    target.close = null;
  }
}
