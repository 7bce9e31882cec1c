/*
 * Binds the six views of Frag_Step04 by id when ButterKnife.bind is called on that fragment, and
 * clears them again on unbind. Each lookup fails at once if the id is missing from the layout or
 * the view has the wrong type.
 */
package com.valnevex.platform.ui.myclass_exam.exam_test_steps;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class Frag_Step04_ViewBinding implements Unbinder {
  private Frag_Step04 target;

  @UiThread
  public Frag_Step04_ViewBinding(Frag_Step04 target, View source) {
    this.target = target;

    // The quoted field names only label the error message raised when a lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_assessment_title, "field 'tvTitle'", TextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_assessment_time, "field 'tvExamTime'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rvStudents'", RecyclerView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.rvQTitles = Utils.findRequiredViewAsType(source, R.id.rv_q_titles, "field 'rvQTitles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Step04 target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvExamTime = null;
    target.tvDescription = null;
    target.rvStudents = null;
    target.tvBrief = null;
    target.rvQTitles = null;
  }
}
