/*
 * Looks up TeachingFragment's no-lesson tip image and lesson RecyclerView in the given view and
 * stores them on the fragment. A lookup throws if its id is missing or the view has a different
 * type.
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

public class TeachingFragment_ViewBinding implements Unbinder {
  private TeachingFragment target;

  @UiThread
  public TeachingFragment_ViewBinding(TeachingFragment target, View source) {
    this.target = target;

    target.ivNoLessonTip = Utils.findRequiredViewAsType(source, R.id.iv_no_lesson_tip, "field 'ivNoLessonTip'", ImageView.class);
    target.rvOnlineTeaching = Utils.findRequiredViewAsType(source, R.id.rv_online_teaching, "field 'rvOnlineTeaching'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingFragment target = this.target;
    // The first unbind clears the target reference, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoLessonTip = null;
    target.rvOnlineTeaching = null;
  }
}
