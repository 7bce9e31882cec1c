/*
 * Binds five views of the vertical picture-book introduction page into fields of the activity,
 * looking each one up by id under a root view, and sets them back to null on unbind(). Lookups
 * happen once, in the constructor; unbind() may be called only once per binding.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RoundCornerImageView;

public class VerticalPictureBookIntroductionPageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  private VerticalPictureBookIntroductionPageActivity target;

  @UiThread
  public VerticalPictureBookIntroductionPageActivity_ViewBinding(
      VerticalPictureBookIntroductionPageActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerticalPictureBookIntroductionPageActivity_ViewBinding(
      VerticalPictureBookIntroductionPageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view has another type; the
    // quoted field name goes into that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundCornerImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalPictureBookIntroductionPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind() fails at the check above.
    this.target = null;

    target.ivIcon = null;
    target.recyclerview = null;
    target.tvRemark = null;
    target.ivNext = null;
    target.ivBack = null;
  }
}
