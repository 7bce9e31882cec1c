/*
 * Connects the video dialog's player, root layout and close icon to the views with those ids, and
 * clears them on unbind.
 */
package com.valnevex.platform.ui.english_point_reading.vertical_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valnevex.platform.R;

/**
 * A null target means unbind already ran.
 */
public class VerticalVideoDialog_ViewBinding implements Unbinder {
  private VerticalVideoDialog target;

  /**
   * Throws if any of the three ids is missing or has the wrong view type, so the layout must
   * contain all of them.
   */
  @UiThread
  public VerticalVideoDialog_ViewBinding(VerticalVideoDialog target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first cleared the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    VerticalVideoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.prlRoot = null;
    target.ivClose = null;
  }
}
