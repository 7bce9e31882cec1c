/*
 * Connects Frag_RoomInfo's view fields to views in an inflated layout, and later disconnects them.
 * The constructor looks each id up in the source view and assigns the result, checked for its
 * type, to the matching field. unbind nulls those same fields and can run only once per binding.
 */
package com.valnevex.platform.ui.myclass;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;

public class Frag_RoomInfo_ViewBinding implements Unbinder {
  private Frag_RoomInfo target;

  @UiThread
  public Frag_RoomInfo_ViewBinding(Frag_RoomInfo target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing or holds a
    // view of another type.
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rvStudents'", RecyclerView.class);
    target.llNoStudentTip = Utils.findRequiredViewAsType(source, R.id.ll_empty_tip, "field 'llNoStudentTip'", LinearLayout.class);
    target.tvStudentListTip = Utils.findRequiredViewAsType(source, R.id.tv_student_list_tip, "field 'tvStudentListTip'", TextView.class);
    target.rtControlStudyProcess = Utils.findRequiredViewAsType(source, R.id.rt_control_study_process, "field 'rtControlStudyProcess'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_RoomInfo target = this.target;
    // Clearing target first makes any later call fail here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the views so the fragment holds no references to a destroyed view hierarchy.
    target.tvSchool = null;
    target.tvBook = null;
    target.tvTeachers = null;
    target.rvStudents = null;
    target.llNoStudentTip = null;
    target.tvStudentListTip = null;
    target.rtControlStudyProcess = null;
  }
}
