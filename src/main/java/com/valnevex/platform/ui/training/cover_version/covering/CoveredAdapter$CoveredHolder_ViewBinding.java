/*
 * Looks up the five views of one list row by id and stores them in the holder's fields, then
 * clears them again on unbind. The constructor runs once per row view, and unbind may run only
 * once because it nulls the stored target.
 */
package com.valnevex.platform.ui.training.cover_version.covering;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class CoveredAdapter$CoveredHolder_ViewBinding implements Unbinder {
  private CoveredAdapter.CoveredHolder target;

  @UiThread
  public CoveredAdapter$CoveredHolder_ViewBinding(CoveredAdapter.CoveredHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view has a different type,
    // and names the field in the message.
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submitTime, "field 'tvSubmitTime'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivGifPlaying = Utils.findRequiredViewAsType(source, R.id.iv_gif_playing, "field 'ivGifPlaying'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoveredAdapter.CoveredHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmitTime = null;
    target.ivPlay = null;
    target.ivGifPlaying = null;
    target.ivShare = null;
    target.ivDelete = null;
  }
}
