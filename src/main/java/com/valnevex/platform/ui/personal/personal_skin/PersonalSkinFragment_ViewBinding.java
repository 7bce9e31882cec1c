/*
 * Binds the three views of a PersonalSkinFragment from a root view and clears them again. The
 * constructor looks up each view by id and type and fails if one is missing. unbind nulls the same
 * fields and may run only once per binding.
 */
package com.valnevex.platform.ui.personal.personal_skin;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class PersonalSkinFragment_ViewBinding implements Unbinder {
  private PersonalSkinFragment target;

  @UiThread
  public PersonalSkinFragment_ViewBinding(PersonalSkinFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rtOk = Utils.findRequiredViewAsType(source, R.id.rt_ok, "field 'rtOk'", RTextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSkinFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rtOk = null;
    target.recyclerview = null;
  }
}
