/*
 * Binds the dialog's five view fields by looking up their ids in the inflated view and clears them
 * again on unbind.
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
import com.valnevex.platform.custom.RTextView;

public class PersonalInfoSexDialog_ViewBinding implements Unbinder {
  private PersonalInfoSexDialog target;

  @UiThread
  public PersonalInfoSexDialog_ViewBinding(PersonalInfoSexDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different view type, naming
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    target.rtDetermine = Utils.findRequiredViewAsType(source, R.id.rt_determine, "field 'rtDetermine'", RTextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoSexDialog target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMale = null;
    target.ivFemale = null;
    target.rtDetermine = null;
    target.ivClose = null;
  }
}
