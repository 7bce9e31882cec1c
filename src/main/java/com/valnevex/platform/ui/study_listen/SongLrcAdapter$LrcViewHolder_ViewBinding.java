/*
 * Binds the lyric row holder's two text views from the inflated row and clears them on unbind; the
 * stored target reference doubles as the bound flag.
 */
package com.valnevex.platform.ui.study_listen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class SongLrcAdapter$LrcViewHolder_ViewBinding implements Unbinder {
  private SongLrcAdapter.LrcViewHolder target;

  @UiThread
  public SongLrcAdapter$LrcViewHolder_ViewBinding(SongLrcAdapter.LrcViewHolder target,
      View source) {
    this.target = target;

    target.tvLrc = Utils.findRequiredViewAsType(source, R.id.tv_lrc, "field 'tvLrc'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongLrcAdapter.LrcViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLrc = null;
    target.tvNum = null;
  }
}
