/*
 * Connects LessonListFragment's six view fields to views in an inflated layout. The constructor
 * looks each one up by id and type, and unbind clears all of them and drops the fragment
 * reference. A binding can be unbound only once.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class LessonListFragment_ViewBinding implements Unbinder {
  private LessonListFragment target;

  @UiThread
  public LessonListFragment_ViewBinding(LessonListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // source or the view is not of the given class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewUnit = Utils.findRequiredViewAsType(source, R.id.recyclerview_unit, "field 'recyclerviewUnit'", RecyclerView.class);
    target.recyclerviewPart = Utils.findRequiredViewAsType(source, R.id.recyclerview_part, "field 'recyclerviewPart'", RecyclerView.class);
    target.llEmptyTip = Utils.findRequiredViewAsType(source, R.id.ll_empty_tip, "field 'llEmptyTip'", LinearLayout.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the views means any later unbind call reaches the check above,
    // while the local copy is still used to clear the views.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerviewUnit = null;
    target.recyclerviewPart = null;
    target.llEmptyTip = null;
    target.prlRoot = null;
  }
}
