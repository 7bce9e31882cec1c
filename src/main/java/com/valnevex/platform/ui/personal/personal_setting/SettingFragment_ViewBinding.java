/*
 * Connects SettingFragment's annotated fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns it, cast to the field's
 * type; findRequiredViewAsType throws when a view is missing or has another type, so the layout
 * must hold all fifteen ids. unbind sets every field back to null and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.valnevex.platform.ui.personal.personal_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here is how a repeated unbind is detected.
   */
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when a lookup fails.
    target.pllClearCache = Utils.findRequiredViewAsType(source, R.id.pll_clear_cache, "field 'pllClearCache'", PercentLinearLayout.class);
    target.pllGuide = Utils.findRequiredViewAsType(source, R.id.pll_guide, "field 'pllGuide'", PercentLinearLayout.class);
    target.pllPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.pll_privacy_policy, "field 'pllPrivacyPolicy'", PercentLinearLayout.class);
    target.pllSkin = Utils.findRequiredViewAsType(source, R.id.pll_skin, "field 'pllSkin'", PercentLinearLayout.class);
    target.pllServicePhone = Utils.findRequiredViewAsType(source, R.id.pll_service_phone, "field 'pllServicePhone'", PercentLinearLayout.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivLanguageChinese = Utils.findRequiredViewAsType(source, R.id.iv_language_chinese, "field 'ivLanguageChinese'", ImageView.class);
    target.ivLanguageEnglish = Utils.findRequiredViewAsType(source, R.id.iv_language_english, "field 'ivLanguageEnglish'", ImageView.class);
    target.switchMusic = Utils.findRequiredViewAsType(source, R.id.switch_music, "field 'switchMusic'", Switch.class);
    target.switchSound = Utils.findRequiredViewAsType(source, R.id.switch_sound, "field 'switchSound'", Switch.class);
    target.switchBgColor = Utils.findRequiredViewAsType(source, R.id.switch_bg_color, "field 'switchBgColor'", Switch.class);
    target.pllAlterPassword = Utils.findRequiredViewAsType(source, R.id.pll_alter_password, "field 'pllAlterPassword'", PercentLinearLayout.class);
    target.pllAlterPhone = Utils.findRequiredViewAsType(source, R.id.pll_alter_phone, "field 'pllAlterPhone'", PercentLinearLayout.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the fields can still be cleared after this.target is
    // set to null.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pllClearCache = null;
    target.pllGuide = null;
    target.pllPrivacyPolicy = null;
    target.pllSkin = null;
    target.pllServicePhone = null;
    target.tvServicePhone = null;
    target.ivBack = null;
    target.ivLanguageChinese = null;
    target.ivLanguageEnglish = null;
    target.switchMusic = null;
    target.switchSound = null;
    target.switchBgColor = null;
    target.pllAlterPassword = null;
    target.pllAlterPhone = null;
    target.prlRoot = null;
  }
}
