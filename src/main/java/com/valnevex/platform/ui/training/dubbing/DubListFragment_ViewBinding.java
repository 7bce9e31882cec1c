/*
 * Binds the two @BindView fields of a DubListFragment to views found by id in its layout, and sets
 * them back to null on unbind, which may succeed only once.
 */
package com.valnevex.platform.ui.training.dubbing;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class DubListFragment_ViewBinding implements Unbinder {
  private DubListFragment target;

  @UiThread
  public DubListFragment_ViewBinding(DubListFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type throws an exception carrying the
    // quoted field name.
    target.ivNoLessonTip = Utils.findRequiredViewAsType(source, R.id.iv_no_lesson_tip, "field 'ivNoLessonTip'", ImageView.class);
    target.rvShowreel = Utils.findRequiredViewAsType(source, R.id.rv_showreel, "field 'rvShowreel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubListFragment target = this.target;
    // target was set to null by the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoLessonTip = null;
    target.rvShowreel = null;
  }
}
