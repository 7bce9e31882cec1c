/*
 * Binds each view field of the adapter's ViewHolder to its view in an inflated item row, looked up
 * by resource id. The constructor fills every field, and unbind sets all of them back to null.
 * Each lookup fails at once if the row lacks the id or the view has a different type.
 */
package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.utils.dubbing.MyProgressBar;

public class DubbingSoundListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null means the bindings were already cleared, and the next unbind call
   * checks for that.
   */
  private DubbingSoundListAdapter.ViewHolder target;

  @UiThread
  public DubbingSoundListAdapter$ViewHolder_ViewBinding(DubbingSoundListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when source has no view with this id or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.speakerIcon = Utils.findRequiredViewAsType(source, R.id.iv_speaker_icon, "field 'speakerIcon'", ImageView.class);
    target.curPos = Utils.findRequiredViewAsType(source, R.id.tv_cur_pos, "field 'curPos'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'totalCount'", TextView.class);
    target.speakContent = Utils.findRequiredViewAsType(source, R.id.tv_speak_content, "field 'speakContent'", TextView.class);
    target.contentArea = Utils.findRequiredViewAsType(source, R.id.ll_content_area, "field 'contentArea'", LinearLayout.class);
    target.startMusic = Utils.findRequiredViewAsType(source, R.id.iv_start_music, "field 'startMusic'", ImageView.class);
    target.startRecord = Utils.findRequiredViewAsType(source, R.id.iv_start_record, "field 'startRecord'", ImageView.class);
    target.gifRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'gifRecording'", ImageView.class);
    target.pbNoNeed = Utils.findRequiredViewAsType(source, R.id.pb_no_need, "field 'pbNoNeed'", ProgressBar.class);
    target.playBack = Utils.findRequiredViewAsType(source, R.id.iv_playback, "field 'playBack'", ImageView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'score'", TextView.class);
    target.actionArea = Utils.findRequiredViewAsType(source, R.id.ll_action_area, "field 'actionArea'", LinearLayout.class);
    target.sond_time = Utils.findRequiredViewAsType(source, R.id.sond_time, "field 'sond_time'", TextView.class);
    // The type check is against the custom MyProgressBar class, so the layout must declare that
    // view class or a subclass under seek_bar.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubbingSoundListAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.speakerIcon = null;
    target.curPos = null;
    target.totalCount = null;
    target.speakContent = null;
    target.contentArea = null;
    target.startMusic = null;
    target.startRecord = null;
    target.gifRecording = null;
    target.pbNoNeed = null;
    target.playBack = null;
    target.score = null;
    target.actionArea = null;
    target.sond_time = null;
    target.seekBar = null;
  }
}
