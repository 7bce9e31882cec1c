/*
 * Binds the five views of a skin row to the fields of PersonalSkinAdapter.ViewHolder and clears
 * them again. The constructor looks up each view by id in the row, and unbind() nulls every field
 * and the target so the holder no longer references the views.
 */
package com.valnevex.platform.ui.personal.personal_skin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RoundCornerImageView;

public class PersonalSkinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalSkinAdapter.ViewHolder target;

  @UiThread
  public PersonalSkinAdapter$ViewHolder_ViewBinding(PersonalSkinAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name appears in that error.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.rcivBg = Utils.findRequiredViewAsType(source, R.id.rciv_bg, "field 'rcivBg'", RoundCornerImageView.class);
    target.rcivImage = Utils.findRequiredViewAsType(source, R.id.rciv_image, "field 'rcivImage'", RoundCornerImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSkinAdapter.ViewHolder target = this.target;
    // A second unbind() throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.rcivBg = null;
    target.rcivImage = null;
    target.rl = null;
    target.tvTitle = null;
  }
}
