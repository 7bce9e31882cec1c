/*
 * Looks up thirteen required views in an inflated layout and stores each one in a field of a
 * PreCoverFragment, then sets those same fields back to null on unbind. The constructor needs the
 * layout to exist already and runs on the UI thread. unbind may succeed only once per binding
 * instance.
 */
package com.valnevex.platform.ui.training.cover_version.precover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PreCoverFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null so that a second unbind can be
   * detected.
   */
  private PreCoverFragment target;

  @UiThread
  public PreCoverFragment_ViewBinding(PreCoverFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view has another type, so a layout lacking any of these ids cannot be bound at all.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivIntoCover = Utils.findRequiredViewAsType(source, R.id.iv_into_cover, "field 'ivIntoCover'", ImageView.class);
    // Field and id names differ here: tvTitle comes from tv_part_title, and below ivPreSong comes
    // from iv_pre and ivNextSong from iv_next.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tvTitle'", TextView.class);
    target.ivListenPic = Utils.findRequiredViewAsType(source, R.id.iv_listen_pic, "field 'ivListenPic'", ImageView.class);
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", AppCompatSeekBar.class);
    target.rvLibretto = Utils.findRequiredViewAsType(source, R.id.rv_libretto, "field 'rvLibretto'", RecyclerView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivLooper = Utils.findRequiredViewAsType(source, R.id.iv_looper, "field 'ivLooper'", ImageView.class);
    target.ivPreSong = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'ivPreSong'", ImageView.class);
    target.ivNextSong = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNextSong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreCoverFragment target = this.target;
    // target was set to null by the first call, so repeating unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the fragment's references to the old view tree once its
    // view is gone.
    target.ivBack = null;
    target.ivIntoCover = null;
    target.tvTitle = null;
    target.ivListenPic = null;
    target.ivOptions = null;
    target.tvCurrTime = null;
    target.tvTotalTime = null;
    target.seekBar = null;
    target.rvLibretto = null;
    target.prlRoot = null;
    target.ivLooper = null;
    target.ivPreSong = null;
    target.ivNextSong = null;
  }
}
