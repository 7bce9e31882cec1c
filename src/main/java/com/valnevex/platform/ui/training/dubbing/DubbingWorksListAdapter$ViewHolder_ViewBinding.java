/*
 * Fills the four view fields of a works-list row holder by id from its item view, and sets them
 * back to null on unbind.
 */
package com.valnevex.platform.ui.training.dubbing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class DubbingWorksListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DubbingWorksListAdapter.ViewHolder target;

  @UiThread
  public DubbingWorksListAdapter$ViewHolder_ViewBinding(DubbingWorksListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks that id or the view there has another type, so
    // the layout must contain all four views.
    target.ivDubbingIcon = Utils.findRequiredViewAsType(source, R.id.iv_dubbing_icon, "field 'ivDubbingIcon'", ImageView.class);
    target.tvDubbingTitle = Utils.findRequiredViewAsType(source, R.id.tv_dubbing_title, "field 'tvDubbingTitle'", TextView.class);
    target.del_img = Utils.findRequiredViewAsType(source,R.id.del_img, "field 'del_img'",ImageView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubbingWorksListAdapter.ViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind call fails here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDubbingIcon = null;
    target.tvDubbingTitle = null;
    target.del_img = null;
    target.likeCount = null;
  }
}
