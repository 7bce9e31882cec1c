/*
 * Connects the fields of an InfoFragment to the views of its inflated layout and later releases
 * them. The constructor looks up each view by id under source and stores it in the fragment;
 * unbind clears the same fields so the fragment no longer holds those views. Construction comes
 * before unbind, and unbind may run only once per binding.
 */
package com.valnevex.platform.ui.personal.personal_info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.CircleImageView;
import com.valnevex.platform.custom.RTextView;
import com.zhy.android.percent.support.PercentLinearLayout;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind is detected.
   */
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent under source or the view is of
    // another class; the quoted text names the field in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.pllRoot = Utils.findRequiredViewAsType(source, R.id.pll_root, "field 'pllRoot'", PercentLinearLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    target.rtLogout = Utils.findRequiredViewAsType(source, R.id.rt_logout, "field 'rtLogout'", RTextView.class);
    target.tvCancelAccount = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account, "field 'tvCancelAccount'", TextView.class);
    // These three are looked up as plain View, so any view class with that id is accepted.
    target.viewChineseName = Utils.findRequiredView(source, R.id.view_chinese_name, "field 'viewChineseName'");
    target.etChineseName = Utils.findRequiredViewAsType(source, R.id.et_chinese_name, "field 'etChineseName'", EditText.class);
    target.viewEnglishName = Utils.findRequiredView(source, R.id.view_english_name, "field 'viewEnglishName'");
    target.etEnglishName = Utils.findRequiredViewAsType(source, R.id.et_english_name, "field 'etEnglishName'", EditText.class);
    target.viewBirthday = Utils.findRequiredView(source, R.id.view_birthday, "field 'viewBirthday'");
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // A second call stops here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.pllRoot = null;
    target.ivPortrait = null;
    target.rtLogout = null;
    target.tvCancelAccount = null;
    target.viewChineseName = null;
    target.etChineseName = null;
    target.viewEnglishName = null;
    target.etEnglishName = null;
    target.viewBirthday = null;
    target.tvBirthday = null;
    target.tvLocation = null;
    target.ivSex = null;
  }
}
