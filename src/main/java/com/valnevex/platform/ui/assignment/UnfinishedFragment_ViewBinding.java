/*
 * Binds the fragment's refresh layout, task list and empty-state image by id, and clears them in
 * unbind. Each lookup is required, so a missing id or wrong view type throws. A second unbind
 * throws because the target is already null.
 */
package com.valnevex.platform.ui.assignment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

// class UnfinishedFragment_ViewBinding implements Unbinder (butterknife bindings)
public class UnfinishedFragment_ViewBinding implements Unbinder {
  private UnfinishedFragment target;

  @UiThread
  public UnfinishedFragment_ViewBinding(UnfinishedFragment target, View source) {
    this.target = target;

    // The quoted text is only used in the exception raised when the id is missing or the view has
    // another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvUnfinishedTasks = Utils.findRequiredViewAsType(source, R.id.rv_unfinished_tasks, "field 'rvUnfinishedTasks'", RecyclerView.class);
    target.ivNoTaskTip = Utils.findRequiredViewAsType(source, R.id.iv_no_task_tip, "field 'ivNoTaskTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnfinishedFragment target = this.target;
    // The null target left by the previous call makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvUnfinishedTasks = null;
    target.ivNoTaskTip = null;
  }
}
