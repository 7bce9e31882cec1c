/*
 * Connects the fields of a DubbingDisplayFragment to the views of its layout, then releases them
 * again. The constructor finds each view in the given root by resource id, casts it to the field's
 * type and stores it on the fragment. unbind later clears the same fields. The fragment's view
 * fields are usable only between these two calls, and unbind may run once per binding.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.valnevex.platform.R;

public class DubbingDisplayFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields this binding fills. unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private DubbingDisplayFragment target;

  @UiThread
  public DubbingDisplayFragment_ViewBinding(DubbingDisplayFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id, and it names the field using the
    // quoted text. A layout missing any of these views therefore fails here rather than at first
    // use.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvDubbingList = Utils.findRequiredViewAsType(source, R.id.rv_dubbing_list, "field 'rvDubbingList'", RecyclerView.class);
    target.ivVideoOptions = Utils.findRequiredViewAsType(source, R.id.iv_video_options, "field 'ivVideoOptions'", ImageView.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubbind_display_video_view, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    // viewShadow is taken as a plain View, with no cast to a narrower type.
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.playImg = Utils.findRequiredViewAsType(source, R.id.dubbind_display_play, "field 'playImg'", ImageView.class);
    target.diaplayImg = Utils.findRequiredViewAsType(source, R.id.dubbind_display_imageview, "field 'diaplayImg'", ImageView.class);
    target.btnDubbingStart = Utils.findRequiredViewAsType(source, R.id.btn_dubbind_start, "field 'btnDubbingStart'", Button.class);
    target.no_ranking_img = Utils.findRequiredViewAsType(source, R.id.no_ranking_img, "field 'no_ranking_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubbingDisplayFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the view hierarchy, so the views can
    // be freed after the fragment's view is gone.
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
    target.diaplayImg = null;
    target.btnDubbingStart = null;
    target.no_ranking_img = null;
  }
}
