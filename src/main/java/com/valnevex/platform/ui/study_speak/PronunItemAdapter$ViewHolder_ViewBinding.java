/*
 * Binds the six child views of one saved-work list item to the matching ViewHolder fields, looking
 * each up by id in the item's root view; unbind() releases them again. Binding is one-shot:
 * unbind() drops the target reference, so a second call throws.
 */
package com.valnevex.platform.ui.study_speak;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PronunItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PronunItemAdapter.ViewHolder target;

  @UiThread
  public PronunItemAdapter$ViewHolder_ViewBinding(PronunItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
    // type there, fails here rather than leaving a null field.
    target.avgScore = Utils.findRequiredViewAsType(source, R.id.avg_score, "field 'avgScore'", TextView.class);
    target.workSavedTime = Utils.findRequiredViewAsType(source, R.id.work_saved_time, "field 'workSavedTime'", TextView.class);
    target.playWork = Utils.findRequiredViewAsType(source, R.id.play_work, "field 'playWork'", Button.class);
    target.stopWork = Utils.findRequiredViewAsType(source, R.id.stop_work, "field 'stopWork'", Button.class);
    target.shareWork = Utils.findRequiredViewAsType(source, R.id.share_work, "field 'shareWork'", Button.class);
    target.deleteWork = Utils.findRequiredViewAsType(source, R.id.delete_work, "field 'deleteWork'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PronunItemAdapter.ViewHolder target = this.target;
    // The target is captured and cleared before its fields are nulled, which is what lets a
    // repeated call be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avgScore = null;
    target.workSavedTime = null;
    target.playWork = null;
    target.stopWork = null;
    target.shareWork = null;
    target.deleteWork = null;
  }
}
