/*
 * Finds the five views of the dialog layout inside the inflated view passed as source and assigns
 * them to the dialog's fields. A missing id or a view of the wrong class makes the lookup fail.
 */
package com.valnevex.platform.ui.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PersonalInfoModifyDialog_ViewBinding implements Unbinder {
  private PersonalInfoModifyDialog target;

  @UiThread
  public PersonalInfoModifyDialog_ViewBinding(PersonalInfoModifyDialog target, View source) {
    this.target = target;

    target.prl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'prl'", PercentRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rtDetermine = Utils.findRequiredViewAsType(source, R.id.rt_determine, "field 'rtDetermine'", RTextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  /**
   * Can run only once: target is cleared on the first call, so a second call throws. Afterwards
   * the dialog's five view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoModifyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prl = null;
    target.tvTitle = null;
    target.etContent = null;
    target.rtDetermine = null;
    target.ivClose = null;
  }
}
