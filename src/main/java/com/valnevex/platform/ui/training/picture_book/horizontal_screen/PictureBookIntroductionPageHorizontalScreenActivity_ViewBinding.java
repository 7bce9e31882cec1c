/*
 * Looks up each of the activity's seven bound view fields by layout id and assigns it, then sets
 * them all back to null on unbind.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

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

public class PictureBookIntroductionPageHorizontalScreenActivity_ViewBinding implements Unbinder {
  private PictureBookIntroductionPageHorizontalScreenActivity target;

  @UiThread
  public PictureBookIntroductionPageHorizontalScreenActivity_ViewBinding(PictureBookIntroductionPageHorizontalScreenActivity target) {
    // When no view is given, lookups start from the window's decor view, so setContentView must
    // have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBookIntroductionPageHorizontalScreenActivity_ViewBinding(PictureBookIntroductionPageHorizontalScreenActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is not found under source or
    // the view has a different type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundCornerImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBookIntroductionPageHorizontalScreenActivity target = this.target;
    // A second unbind throws, because the first one clears target. The fields are then nulled
    // through a local copy of the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.recyclerview = null;
    target.tvLevel = null;
    target.tvReadTime = null;
    target.ivBack = null;
    target.ivNext = null;
    target.tvTitle = null;
  }
}
