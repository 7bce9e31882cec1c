/*
 * Binds StartDubbingFragment's view fields to views in the inflated layout by resource id, and
 * clears them on unbind.
 */
package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.valnevex.platform.R;

public class StartDubbingFragment_ViewBinding implements Unbinder {
  private StartDubbingFragment target;

  @UiThread
  public StartDubbingFragment_ViewBinding(StartDubbingFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvDubbingList = Utils.findRequiredViewAsType(source, R.id.rv_dubbing_list, "field 'rvDubbingList'", RecyclerView.class);
    target.ivVideoOptions = Utils.findRequiredViewAsType(source, R.id.iv_video_options, "field 'ivVideoOptions'", ImageView.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubbind_display_video_view, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.playImg = Utils.findRequiredViewAsType(source, R.id.dubbind_display_play, "field 'playImg'", ImageView.class);
    target.btnDubbingStart = Utils.findRequiredViewAsType(source, R.id.btn_dubbind_composs, "field 'btnDubbingStart'", Button.class);
    target.video_progress_ll = Utils.findRequiredViewAsType(source, R.id.video_progress_ll, "field 'video_progress_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartDubbingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvDubbingList = null;
    target.ivVideoOptions = null;
    target.tvCurrTime = null;
    target.seekBar = null;
    target.tvTotalTime = null;
    target.tvVideoTitle = null;
    target.exoPlayerView = null;
    target.viewShadow = null;
    target.playImg = null;
    target.btnDubbingStart = null;
    target.video_progress_ll = null;
  }
}
