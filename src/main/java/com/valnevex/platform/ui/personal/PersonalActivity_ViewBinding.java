/*
 * Finds the nine views PersonalActivity uses by id and stores them in its fields, then clears them
 * again on unbind. findRequiredViewAsType fails when an id is missing or the view is of another
 * class, so the layout must contain each id with a matching type. It is reached through
 * ButterKnife.bind(this) in onCreate, after setContentView.
 */
package com.valnevex.platform.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Searches from the window's decor view, so any view in the layout set by setContentView is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.prl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'prl'", PercentRelativeLayout.class);
    target.pflSelector = Utils.findRequiredViewAsType(source, R.id.pfl_selector, "field 'pflSelector'", PercentLinearLayout.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvLearningState = Utils.findRequiredViewAsType(source, R.id.tv_learning_state, "field 'tvLearningState'", TextView.class);
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tvCertificate'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvContactUs = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
  }

  /**
   * Can run only once, because target is cleared on the first call and a second call throws.
   * Afterwards the activity's nine view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.prl = null;
    target.pflSelector = null;
    target.tvPersonal = null;
    target.tvSetting = null;
    target.tvLearningState = null;
    target.tvCertificate = null;
    target.tvOrder = null;
    target.tvContactUs = null;
  }
}
