/*
 * Binds and releases the single image view of a carousel slide holder. The constructor looks up
 * the required view by id in the inflated item and stores it on the holder, and unbind clears it
 * again. Unbinding is allowed only once, because a second call finds target null and throws.
 */
package com.valnevex.platform.ui.training.picture_book;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PictureBookLibraryFragment$ImageAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private PictureBookLibraryFragment.ImageAdapter.BannerViewHolder target;

  @UiThread
  public PictureBookLibraryFragment$ImageAdapter$BannerViewHolder_ViewBinding(
      PictureBookLibraryFragment.ImageAdapter.BannerViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBookLibraryFragment.ImageAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
