/*
 * Binds the nine annotated views of AudioVideoShowFragment from an inflated layout and clears them
 * again. The constructor looks up each id in source and assigns it to the matching field, and
 * findRequiredViewAsType fails with an exception naming the field when a view is missing or has
 * the wrong type. unbind nulls every field, which is why the fragment checks seekBar for null in
 * callbacks that can arrive late, and a second unbind throws because the target reference is
 * already cleared.
 */
package com.valnevex.platform.ui.training.audio_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class AudioVideoShowFragment_ViewBinding implements Unbinder {
  private AudioVideoShowFragment target;

  @UiThread
  public AudioVideoShowFragment_ViewBinding(AudioVideoShowFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_video_options, "field 'ivOptions'", ImageView.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioVideoShowFragment target = this.target;
    // A null target means unbind already ran once, so a repeated call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a concurrent second unbind
    // sees null and throws.
    this.target = null;

    target.ivBack = null;
    target.tvVideoTitle = null;
    target.videoView = null;
    target.ivOptions = null;
    target.tvCurrTime = null;
    target.seekBar = null;
    target.tvDuration = null;
    target.titleBar = null;
    target.actionBar = null;
  }
}
