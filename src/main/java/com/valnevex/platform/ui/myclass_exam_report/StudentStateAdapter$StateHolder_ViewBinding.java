/*
 * Connects a StudentStateAdapter.StateHolder to the views of its row. The constructor looks up
 * each of the nine views by resource id in the given source view and stores it in the matching
 * holder field. unbind() later sets those fields back to null. The two calls pair once per
 * binding, and a second unbind() throws.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class StudentStateAdapter$StateHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind() sets it to null, which is how a repeated unbind() is
   * detected.
   */
  private StudentStateAdapter.StateHolder target;

  @UiThread
  public StudentStateAdapter$StateHolder_ViewBinding(StudentStateAdapter.StateHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class. The row layout must therefore contain all nine ids.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTimeConsume = Utils.findRequiredViewAsType(source, R.id.tv_time_consume, "field 'tvTimeConsume'", TextView.class);
    target.llScoreGrade = Utils.findRequiredViewAsType(source, R.id.ll_score_grade, "field 'llScoreGrade'", LinearLayout.class);
    target.tvObjScore = Utils.findRequiredViewAsType(source, R.id.tv_obj_score, "field 'tvObjScore'", TextView.class);
    target.tvAdderLine = Utils.findRequiredViewAsType(source, R.id.tv_adder_line, "field 'tvAdderLine'", TextView.class);
    target.tvSubLevel = Utils.findRequiredViewAsType(source, R.id.tv_sub_level, "field 'tvSubLevel'", TextView.class);
    target.tvGoCheck = Utils.findRequiredViewAsType(source, R.id.tv_go_check, "field 'tvGoCheck'", TextView.class);
    target.ivFinishState = Utils.findRequiredViewAsType(source, R.id.iv_finishState, "field 'ivFinishState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so its views can still be
    // nulled after this.target is already null.
    StudentStateAdapter.StateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvTimeConsume = null;
    target.llScoreGrade = null;
    target.tvObjScore = null;
    target.tvAdderLine = null;
    target.tvSubLevel = null;
    target.tvGoCheck = null;
    target.ivFinishState = null;
  }
}
