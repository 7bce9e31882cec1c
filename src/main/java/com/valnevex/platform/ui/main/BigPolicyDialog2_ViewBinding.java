/*
 * Wires the dialog's five view fields from the inflated layout, then releases them again. The
 * constructor looks up each id in source and checks its type before assigning it to target. unbind
 * clears the same fields in one call.
 */
package com.valnevex.platform.ui.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class BigPolicyDialog2_ViewBinding implements Unbinder {
  private BigPolicyDialog2 target;

  @UiThread
  public BigPolicyDialog2_ViewBinding(BigPolicyDialog2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change breaks binding at creation time.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rtvSure = Utils.findRequiredViewAsType(source, R.id.rtv_sure, "field 'rtvSure'", RTextView.class);
    target.rtvCancel = Utils.findRequiredViewAsType(source, R.id.rtv_cancel, "field 'rtvCancel'", RTextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPolicyDialog2 target = this.target;
    // A second unbind throws, because the first one clears target right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.webView = null;
    target.rtvSure = null;
    target.rtvCancel = null;
    target.llAction = null;
  }
}
