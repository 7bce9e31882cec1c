/*
 * Connects a DubbingReviewFragment to the views of its layout. The constructor looks up fifteen
 * views inside the given source view by resource id and stores each in a field of the fragment.
 * unbind sets the same fifteen fields back to null. The binding keeps the fragment in target
 * between the two calls, so unbind can succeed only once.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_review;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.valnevex.platform.R;

public class DubbingReviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private DubbingReviewFragment target;

  /**
   * Each lookup uses the ButterKnife helper, which throws IllegalStateException naming the field
   * when the id is absent from source or the view is not of the requested class, so a layout
   * missing any of these views fails here rather than later.
   */
  @UiThread
  public DubbingReviewFragment_ViewBinding(DubbingReviewFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivVideoOptions = Utils.findRequiredViewAsType(source, R.id.iv_video_options, "field 'ivVideoOptions'", ImageView.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubbind_display_video_view, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    // viewShadow is looked up without a cast, so any View with this id is accepted.
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.playImg = Utils.findRequiredViewAsType(source, R.id.dubbind_display_play, "field 'playImg'", ImageView.class);
    target.diaplayImg = Utils.findRequiredViewAsType(source, R.id.dubbind_display_imageview, "field 'diaplayImg'", ImageView.class);
    target.saveDubbing = Utils.findRequiredViewAsType(source, R.id.save_dubbing, "field 'saveDubbing'", ImageView.class);
    target.shareWX = Utils.findRequiredViewAsType(source, R.id.share_wx_img, "field 'shareWX'", ImageView.class);
    target.shareWXCircle = Utils.findRequiredViewAsType(source, R.id.share_wxcircle_img, "field 'shareWXCircle'", ImageView.class);
    target.shareApp = Utils.findRequiredViewAsType(source, R.id.share_app_img, "field 'shareApp'", ImageView.class);
    target.shareWorksLL = Utils.findRequiredViewAsType(source, R.id.share_works_ll, "field 'shareWorksLL'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper marks, or the fragment
   * keeps its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    DubbingReviewFragment target = this.target;
    // A second call finds target already null and throws, because the reference is dropped on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivVideoOptions = null;
    target.tvCurrTime = null;
    target.seekBar = null;
    target.tvTotalTime = null;
    target.tvVideoTitle = null;
    target.exoPlayerView = null;
    target.viewShadow = null;
    target.playImg = null;
    target.diaplayImg = null;
    target.saveDubbing = null;
    target.shareWX = null;
    target.shareWXCircle = null;
    target.shareApp = null;
    target.shareWorksLL = null;
  }
}
