/*
 * Links the dialog's ten view fields to views in the inflated layout by their ids, and later
 * clears them. The constructor looks up each id in the source view and stores the typed result in
 * the matching field of the dialog. A missing id or a view of the wrong type makes the lookup
 * throw, naming the field in its message. unbind can run only once: it drops the reference to the
 * dialog and sets every bound field to null.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.valnevex.platform.R;

public class ShowWorksDialog_ViewBinding implements Unbinder {
  private ShowWorksDialog target;

  /**
   * Fills all ten fields in one pass, so the layout must contain every one of these ids with a
   * matching view type.
   */
  @UiThread
  public ShowWorksDialog_ViewBinding(ShowWorksDialog target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.ivVideoOptions = Utils.findRequiredViewAsType(source, R.id.iv_video_options, "field 'ivVideoOptions'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubbind_display_video_view, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    target.playImg = Utils.findRequiredViewAsType(source, R.id.dubbind_display_play, "field 'playImg'", ImageView.class);
    target.diaplayImg = Utils.findRequiredViewAsType(source, R.id.dubbind_display_imageview, "field 'diaplayImg'", ImageView.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'likeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWorksDialog target = this.target;
    // A second call finds target already null and throws, so unbinding happens exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from keeping views alive after unbind.
    target.close = null;
    target.ivVideoOptions = null;
    target.seekBar = null;
    target.tvCurrTime = null;
    target.tvTotalTime = null;
    target.tvVideoTitle = null;
    target.exoPlayerView = null;
    target.playImg = null;
    target.diaplayImg = null;
    target.likeBtn = null;
  }
}
