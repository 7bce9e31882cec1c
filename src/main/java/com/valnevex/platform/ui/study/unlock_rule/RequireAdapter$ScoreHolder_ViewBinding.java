/*
 * ButterKnife-style binding for the RequireAdapter row holder. The constructor resolves four views
 * by id into the holder's fields, and unbind clears them again. Each instance is tied to one
 * holder and can be unbound only once.
 */
package com.valnevex.platform.ui.study.unlock_rule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class RequireAdapter$ScoreHolder_ViewBinding implements Unbinder {
  private RequireAdapter.ScoreHolder target;

  @UiThread
  public RequireAdapter$ScoreHolder_ViewBinding(RequireAdapter.ScoreHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or is not of the stated type.
    // The quoted field name is used in that error message.
    target.ivLessonIcon = Utils.findRequiredViewAsType(source, R.id.iv_lesson_icon, "field 'ivLessonIcon'", ImageView.class);
    target.ivBreakRuleIcon = Utils.findRequiredViewAsType(source, R.id.iv_break_rule_icon, "field 'ivBreakRuleIcon'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRuleScore = Utils.findRequiredViewAsType(source, R.id.tv_rule_score, "field 'tvRuleScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequireAdapter.ScoreHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLessonIcon = null;
    target.ivBreakRuleIcon = null;
    target.tvScore = null;
    target.tvRuleScore = null;
  }
}
