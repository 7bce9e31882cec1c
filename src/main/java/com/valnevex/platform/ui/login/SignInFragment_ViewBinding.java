/*
 * Connects SignInFragment's annotated fields to views from its inflated layout and later releases
 * them. The constructor looks up each of the ten views by id and assigns it to the matching field;
 * findRequiredViewAsType throws if a view is missing or of another type, naming the field in the
 * message. unbind() sets every field back to null and drops the fragment reference.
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

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  @UiThread
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ivBigPolicy = Utils.findRequiredViewAsType(source, R.id.iv_big_policy, "field 'ivBigPolicy'", ImageView.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvBigPolicy = Utils.findRequiredViewAsType(source, R.id.tv_big_policy, "field 'tvBigPolicy'", TextView.class);
    target.llBigPolicy = Utils.findRequiredViewAsType(source, R.id.ll_big_policy, "field 'llBigPolicy'", LinearLayout.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // A second unbind() call finds target already null and throws, so a binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, which is what lets the check above catch
    // repeated calls.
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.ivBigPolicy = null;
    target.tvUserAgreement = null;
    target.tvBigPolicy = null;
    target.llBigPolicy = null;
    target.btnSignIn = null;
    target.tvForgotPassword = null;
    target.tvSignUp = null;
    target.prlRoot = null;
  }
}
