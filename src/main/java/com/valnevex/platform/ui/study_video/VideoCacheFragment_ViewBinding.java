/*
 * Looks up each @BindView target by id in the inflated root and assigns it to the fragment's
 * package-visible fields, failing at once when a required view is missing or has the wrong type.
 * unbind clears those fields, and it may run only once per binding.
 */
package com.valnevex.platform.ui.study_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class VideoCacheFragment_ViewBinding implements Unbinder {
  private VideoCacheFragment target;

  @UiThread
  public VideoCacheFragment_ViewBinding(VideoCacheFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is absent or the view is not of the requested class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.ivVideoOptions = Utils.findRequiredViewAsType(source, R.id.iv_video_options, "field 'ivVideoOptions'", ImageView.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    // viewShadow is declared as a plain View, so only its presence is checked, not its type.
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCacheFragment target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first arms the guard above for any later call. Each field is then nulled so
    // the fragment no longer holds views after its view is torn down.
    this.target = null;

    target.ivBack = null;
    target.tvVideoTitle = null;
    target.videoView = null;
    target.ivVideoOptions = null;
    target.tvCurrTime = null;
    target.seekBar = null;
    target.tvTotalTime = null;
    target.ivNext = null;
    target.viewShadow = null;
    target.prlRoot = null;
    target.tvSubtitle = null;
  }
}
