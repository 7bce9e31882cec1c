/*
 * Binds PBPayActivity's view fields to layout views by id and clears them again on unbind.
 * ButterKnife.bind in the activity creates this binding. The one-argument constructor searches the
 * window's decor view; the two-argument one searches any given root.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PBPayActivity_ViewBinding implements Unbinder {
  private PBPayActivity target;

  @UiThread
  public PBPayActivity_ViewBinding(PBPayActivity target) {
    // The decor view holds the layout only after setContentView, so the activity must bind after
    // setting its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PBPayActivity_ViewBinding(PBPayActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type;
    // the quoted field name goes into that message.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivWechatLogo = Utils.findRequiredViewAsType(source, R.id.iv_wechat_logo, "field 'ivWechatLogo'", ImageView.class);
    target.tvWechatTip = Utils.findRequiredViewAsType(source, R.id.tv_wechat_tip, "field 'tvWechatTip'", TextView.class);
    target.rlWxpay = Utils.findRequiredViewAsType(source, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    target.ivAlipayLogo = Utils.findRequiredViewAsType(source, R.id.iv_alipay_logo, "field 'ivAlipayLogo'", ImageView.class);
    target.tvAlipayTip = Utils.findRequiredViewAsType(source, R.id.tv_alipay_tip, "field 'tvAlipayTip'", TextView.class);
    target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.btnConfirmPay = Utils.findRequiredViewAsType(source, R.id.btn_confirm_pay, "field 'btnConfirmPay'", Button.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PBPayActivity target = this.target;
    // Only one unbind is allowed: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.tvAmount = null;
    target.tvPrice = null;
    target.ivWechatLogo = null;
    target.tvWechatTip = null;
    target.rlWxpay = null;
    target.ivAlipayLogo = null;
    target.tvAlipayTip = null;
    target.ivAlipayCheck = null;
    target.rlAlipay = null;
    target.btnConfirmPay = null;
    target.ivBack = null;
  }
}
