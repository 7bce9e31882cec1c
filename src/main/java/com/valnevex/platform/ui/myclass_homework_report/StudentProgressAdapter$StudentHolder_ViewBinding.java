/*
 * Looks up the eleven views of a student progress row by id and stores them in the holder's
 * fields, then clears them all on unbind. Each lookup throws if the view is missing or has another
 * type. The quoted field name is used only in that error message.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class StudentProgressAdapter$StudentHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null on unbind so the binding no longer refers to it.
   */
  private StudentProgressAdapter.StudentHolder target;

  @UiThread
  public StudentProgressAdapter$StudentHolder_ViewBinding(StudentProgressAdapter.StudentHolder target,
      View source) {
    this.target = target;

    target.ivTimeOut = Utils.findRequiredViewAsType(source, R.id.iv_time_out, "field 'ivTimeOut'", ImageView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llScoreLevel = Utils.findRequiredViewAsType(source, R.id.ll_score_level, "field 'llScoreLevel'", LinearLayout.class);
    target.llScoreGrade = Utils.findRequiredViewAsType(source, R.id.ll_score_grade, "field 'llScoreGrade'", LinearLayout.class);
    target.tvObjScore = Utils.findRequiredViewAsType(source, R.id.tv_obj_score, "field 'tvObjScore'", TextView.class);
    target.tvSubLevel = Utils.findRequiredViewAsType(source, R.id.tv_sub_level, "field 'tvSubLevel'", TextView.class);
    target.tvGoCheck = Utils.findRequiredViewAsType(source, R.id.tv_go_check, "field 'tvGoCheck'", TextView.class);
    target.ivUnsubmit = Utils.findRequiredViewAsType(source, R.id.iv_unsubmit, "field 'ivUnsubmit'", ImageView.class);
    target.ivUncheckedSelector = Utils.findRequiredViewAsType(source, R.id.iv_uncheck_selector, "field 'ivUncheckedSelector'", ImageView.class);
    // Every field the holder relies on for binding is filled before the constructor returns, so
    // the adapter can use them at once.
    target.tvAdderLine = Utils.findRequiredViewAsType(source, R.id.tv_adder_line, "field 'tvAdderLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentProgressAdapter.StudentHolder target = this.target;
    // Unbind works only once. A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a failure below still leaves this binding marked
    // as used.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.ivTimeOut = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.llScoreLevel = null;
    target.llScoreGrade = null;
    target.tvObjScore = null;
    target.tvSubLevel = null;
    target.tvGoCheck = null;
    target.ivUnsubmit = null;
    target.ivUncheckedSelector = null;
    target.tvAdderLine = null;
  }
}
