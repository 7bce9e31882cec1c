/*
 * Connects each bound field of WhiteBoardDetialFragment to its view in the inflated layout, and
 * releases them again. The constructor looks up each id in source, checks that the view has the
 * expected type and assigns it to the field. A missing id or a wrong type fails with an exception
 * that names the field. unbind nulls the same fields and can succeed only once per binding.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class WhiteBoardDetialFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already released.
   */
  private WhiteBoardDetialFragment target;

  @UiThread
  public WhiteBoardDetialFragment_ViewBinding(WhiteBoardDetialFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to be present in source with the given class; otherwise
    // construction stops at that field.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ivCanvas = Utils.findRequiredViewAsType(source, R.id.iv_canvas, "field 'ivCanvas'", ImageView.class);
    target.lightCircle = Utils.findRequiredViewAsType(source, R.id.light_circle, "field 'lightCircle'", LightCircleView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", ImageView.class);
    target.btnShut = Utils.findRequiredViewAsType(source, R.id.btn_shut, "field 'btnShut'", ImageView.class);
    target.btnPaint = Utils.findRequiredViewAsType(source, R.id.btn_paint, "field 'btnPaint'", ImageView.class);
    target.btnColor = Utils.findRequiredViewAsType(source, R.id.btn_color, "field 'btnColor'", ImageView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.btnEnlarge = Utils.findRequiredViewAsType(source, R.id.btn_enlarge, "field 'btnEnlarge'", ImageView.class);
    target.btnLightCircle = Utils.findRequiredViewAsType(source, R.id.btn_light_circle, "field 'btnLightCircle'", ImageView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoardDetialFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its views without holding on to them.
    target.webview = null;
    target.ivCanvas = null;
    target.lightCircle = null;
    target.rl = null;
    target.btnOpen = null;
    target.btnShut = null;
    target.btnPaint = null;
    target.btnColor = null;
    target.btnClear = null;
    target.btnClose = null;
    target.btnEnlarge = null;
    target.btnLightCircle = null;
    target.rlRight = null;
    target.ivBack = null;
    target.rlRoot = null;
  }
}
