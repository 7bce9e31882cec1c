/*
 * Assigns the fragment's swipe refresh layout, task grid and empty-list image from its inflated
 * root view. It fails with the field name when an id is missing or has another type. unbind clears
 * those three fields again; it may run only once and throws on a second call.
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

public class FinishedFragment_ViewBinding implements Unbinder {
  private FinishedFragment target;

  @UiThread
  public FinishedFragment_ViewBinding(FinishedFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvFinishedTasks = Utils.findRequiredViewAsType(source, R.id.rv_finished_tasks, "field 'rvFinishedTasks'", RecyclerView.class);
    target.ivNoTaskTip = Utils.findRequiredViewAsType(source, R.id.iv_no_task_tip, "field 'ivNoTaskTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvFinishedTasks = null;
    target.ivNoTaskTip = null;
  }
}
