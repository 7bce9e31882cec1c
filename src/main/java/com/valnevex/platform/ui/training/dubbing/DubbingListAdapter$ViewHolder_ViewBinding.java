/*
 * ButterKnife binding for a dubbing list row: the constructor fills the holder's icon, title and
 * check-icon fields from the row view, and unbind clears them.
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

public class DubbingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DubbingListAdapter.ViewHolder target;

  @UiThread
  public DubbingListAdapter$ViewHolder_ViewBinding(DubbingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if dubbing_item_laout lacks the id or holds a different view type there,
    // so the row layout and the holder fields must change together.
    target.ivDubbingIcon = Utils.findRequiredViewAsType(source, R.id.iv_dubbing_icon, "field 'ivDubbingIcon'", ImageView.class);
    target.tvDubbingTitle = Utils.findRequiredViewAsType(source, R.id.tv_dubbing_title, "field 'tvDubbingTitle'", TextView.class);
    target.isCheck = Utils.findRequiredViewAsType(source, R.id.is_check, "field 'isCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubbingListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDubbingIcon = null;
    target.tvDubbingTitle = null;
    target.isCheck = null;
  }
}
