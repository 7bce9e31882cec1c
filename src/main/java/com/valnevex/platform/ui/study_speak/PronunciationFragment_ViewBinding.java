/*
 * Binds the grid, the empty-state image and the two close controls of the pronunciation dialog's
 * layout to the fragment's fields by id, and clears them in unbind(). Every view is required, so a
 * layout missing one fails at construction. unbind() can run only once, because the target is
 * forgotten before the fields are nulled.
 */
package com.valnevex.platform.ui.study_speak;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PronunciationFragment_ViewBinding implements Unbinder {
  private PronunciationFragment target;

  @UiThread
  public PronunciationFragment_ViewBinding(PronunciationFragment target, View source) {
    this.target = target;

    target.recySpeakWorks = Utils.findRequiredViewAsType(source, R.id.recy_speak_works, "field 'recySpeakWorks'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.closeDialog = Utils.findRequiredViewAsType(source, R.id.close_dialog, "field 'closeDialog'", ImageView.class);
    target.btnCloseDialog = Utils.findRequiredViewAsType(source, R.id.btn_close_dialog, "field 'btnCloseDialog'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PronunciationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references into the view tree once it is unbound.
    target.recySpeakWorks = null;
    target.imgEmpty = null;
    target.closeDialog = null;
    target.btnCloseDialog = null;
  }
}
