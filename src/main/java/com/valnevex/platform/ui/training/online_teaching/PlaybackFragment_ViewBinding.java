/*
 * Assigns the no-lesson tip and the playback RecyclerView of PlaybackFragment from the fragment's
 * inflated view, and sets both to null in unbind.
 */
package com.valnevex.platform.ui.training.online_teaching;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PlaybackFragment_ViewBinding implements Unbinder {
  private PlaybackFragment target;

  @UiThread
  public PlaybackFragment_ViewBinding(PlaybackFragment target, View source) {
    this.target = target;

    target.ivNoLessonTip = Utils.findRequiredViewAsType(source, R.id.iv_no_lesson_tip, "field 'ivNoLessonTip'", ImageView.class);
    target.rvOnlinePlayback = Utils.findRequiredViewAsType(source, R.id.rv_online_playback, "field 'rvOnlinePlayback'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackFragment target = this.target;
    // Unbinding twice throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoLessonTip = null;
    target.rvOnlinePlayback = null;
  }
}
