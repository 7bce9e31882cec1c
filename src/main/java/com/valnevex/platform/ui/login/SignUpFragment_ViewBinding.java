/*
 * Connects SignUpFragment's annotated view fields to views of the inflated layout and later clears
 * them. The constructor looks up each id in source and casts the view to the field's type, failing
 * with the quoted field name if the view is missing or of another type. unbind sets every field
 * back to null and may run only once for each binding.
 */
package com.valnevex.platform.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  @UiThread
  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.btnAcquireCode = Utils.findRequiredViewAsType(source, R.id.btn_acquire_code, "field 'btnAcquireCode'", Button.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // tvLocation is bound to R.id.tv_area, the same id the fragment's click switch uses for it.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvLocation'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvBigPolicy = Utils.findRequiredViewAsType(source, R.id.tv_big_policy, "field 'tvBigPolicy'", TextView.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.llBigPolicy = Utils.findRequiredViewAsType(source, R.id.ll_big_policy, "field 'llBigPolicy'", LinearLayout.class);
    target.ivBigPolicy = Utils.findRequiredViewAsType(source, R.id.iv_big_policy, "field 'ivBigPolicy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails without touching the fragment
    // again.
    this.target = null;

    target.ivBack = null;
    target.etPhone = null;
    target.btnAcquireCode = null;
    target.etVerificationCode = null;
    target.tvLocation = null;
    target.etPassword = null;
    target.tvUserAgreement = null;
    target.tvBigPolicy = null;
    target.btnSignUp = null;
    target.prlRoot = null;
    target.llBigPolicy = null;
    target.ivBigPolicy = null;
  }
}
