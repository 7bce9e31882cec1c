/*
 * Fills RequireAdapter2.ScoreHolder's four view fields from its row view and clears them in
 * unbind(). The constructor casts each found view to its field's type and throws if an id is
 * missing or the view has the wrong type. unbind() nulls the four fields and throws on a second
 * call, because the target reference is cleared first and serves as the bound flag.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class RequireAdapter2$ScoreHolder_ViewBinding implements Unbinder {
  private RequireAdapter2.ScoreHolder target;

  @UiThread
  public RequireAdapter2$ScoreHolder_ViewBinding(RequireAdapter2.ScoreHolder target, View source) {
    this.target = target;

    // Lookups are relative to source, which is the row view passed to ButterKnife.bind.
    target.ivLessonIcon = Utils.findRequiredViewAsType(source, R.id.iv_lesson_icon, "field 'ivLessonIcon'", ImageView.class);
    target.ivBreakRuleIcon = Utils.findRequiredViewAsType(source, R.id.iv_break_rule_icon, "field 'ivBreakRuleIcon'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRuleScore = Utils.findRequiredViewAsType(source, R.id.tv_rule_score, "field 'tvRuleScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequireAdapter2.ScoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLessonIcon = null;
    target.ivBreakRuleIcon = null;
    target.tvScore = null;
    target.tvRuleScore = null;
  }
}
