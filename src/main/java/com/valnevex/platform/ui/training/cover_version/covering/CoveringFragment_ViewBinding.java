/*
 * Connects the covering screen's layout to the fragment's view fields: the constructor finds
 * seventeen views by id and assigns them, and unbind sets every one back to null. The views cover
 * back and title, the lyrics list, record start and stop, the covered songs list with an empty
 * placeholder, and recording and action panels with time labels, a play button and two save
 * buttons. The fragment must not touch these fields after unbind.
 */
package com.valnevex.platform.ui.training.cover_version.covering;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class CoveringFragment_ViewBinding implements Unbinder {
  private CoveringFragment target;

  @UiThread
  public CoveringFragment_ViewBinding(CoveringFragment target, View source) {
    this.target = target;

    // The root is looked up as PercentRelativeLayout, so the layout's view with this id must be
    // that class or the lookup throws.
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Field tvTitle is bound to id tv_part_title; the id and field name differ, so renaming either
    // must keep them paired.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tvTitle'", TextView.class);
    target.rvLibretto = Utils.findRequiredViewAsType(source, R.id.rv_libretto, "field 'rvLibretto'", RecyclerView.class);
    target.ivStartRecord = Utils.findRequiredViewAsType(source, R.id.iv_start_record, "field 'ivStartRecord'", ImageView.class);
    target.rvCoveredSongs = Utils.findRequiredViewAsType(source, R.id.rv_covered_songs, "field 'rvCoveredSongs'", RecyclerView.class);
    target.ivNoSongsPlaceHolder = Utils.findRequiredViewAsType(source, R.id.iv_noSongs_placeholder, "field 'ivNoSongsPlaceHolder'", ImageView.class);
    target.rlRecordingPerform = Utils.findRequiredViewAsType(source, R.id.rl_recording_perform, "field 'rlRecordingPerform'", RelativeLayout.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
    target.ivStopRecord = Utils.findRequiredViewAsType(source, R.id.iv_stop_record, "field 'ivStopRecord'", ImageView.class);
    target.rlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
    target.tvCurrPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_curr_play_time, "field 'tvCurrPlayTime'", TextView.class);
    target.tvTotalPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_total_play_time, "field 'tvTotalPlayTime'", TextView.class);
    // ivPlayRecorded reads id iv_play_record, another place where the field and id names differ.
    target.ivPlayRecorded = Utils.findRequiredViewAsType(source, R.id.iv_play_record, "field 'ivPlayRecorded'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnNotSave = Utils.findRequiredViewAsType(source, R.id.btn_not_save, "field 'btnNotSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoveringFragment target = this.target;
    // A second unbind call throws, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prlRoot = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rvLibretto = null;
    target.ivStartRecord = null;
    target.rvCoveredSongs = null;
    target.ivNoSongsPlaceHolder = null;
    target.rlRecordingPerform = null;
    target.tvCurrTime = null;
    target.tvTotalTime = null;
    target.ivStopRecord = null;
    target.rlAction = null;
    target.tvCurrPlayTime = null;
    target.tvTotalPlayTime = null;
    target.ivPlayRecorded = null;
    target.btnSave = null;
    target.btnNotSave = null;
  }
}
