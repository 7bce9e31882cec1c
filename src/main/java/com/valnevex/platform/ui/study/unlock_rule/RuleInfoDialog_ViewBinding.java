/*
 * Fills RuleInfoDialog's view fields from the inflated root view and clears them again on unbind.
 * The constructor runs when RuleInfoDialog calls ButterKnife.bind(this, rootView), and it looks up
 * each id once, casting it to the field's type. unbind drops the reference to the dialog first and
 * then nulls each field, so it may be called only once.
 */
package com.valnevex.platform.ui.study.unlock_rule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class RuleInfoDialog_ViewBinding implements Unbinder {
  private RuleInfoDialog target;

  @UiThread
  public RuleInfoDialog_ViewBinding(RuleInfoDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error, so the layout must contain all twelve ids
    // with matching view classes.
    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvTitle'", TextView.class);
    target.rvRequire = Utils.findRequiredViewAsType(source, R.id.rv_require, "field 'rvRequire'", RecyclerView.class);
    target.tvRequireScore = Utils.findRequiredViewAsType(source, R.id.tv_require_score, "field 'tvRequireScore'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
    target.rvTotalAndMy = Utils.findRequiredViewAsType(source, R.id.rv_total_and_my, "field 'rvTotalAndMy'", RecyclerView.class);
    target.llLevelTip = Utils.findRequiredViewAsType(source, R.id.ll_level_tip, "field 'llLevelTip'", LinearLayout.class);
    target.llStarLevelTip = Utils.findRequiredViewAsType(source, R.id.ll_starLevel_tip, "field 'llStarLevelTip'", LinearLayout.class);
    target.llTotalRequire = Utils.findRequiredViewAsType(source, R.id.ll_total_require, "field 'llTotalRequire'", LinearLayout.class);
    target.llLevelLessons = Utils.findRequiredViewAsType(source, R.id.ll_level_lessons, "field 'llLevelLessons'", LinearLayout.class);
    target.tvEachRuleTip = Utils.findRequiredViewAsType(source, R.id.tv_each_rule_tip, "field 'tvEachRuleTip'", TextView.class);
    target.llTotalRuleTip = Utils.findRequiredViewAsType(source, R.id.ll_total_rule_tip, "field 'llTotalRuleTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleInfoDialog target = this.target;
    // Because target is cleared right after this check, a second unbind finds null and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's references to the view tree, so the views are no
    // longer held through the dialog.
    target.rlClose = null;
    target.tvTitle = null;
    target.rvRequire = null;
    target.tvRequireScore = null;
    target.tvMyScore = null;
    target.rvTotalAndMy = null;
    target.llLevelTip = null;
    target.llStarLevelTip = null;
    target.llTotalRequire = null;
    target.llLevelLessons = null;
    target.tvEachRuleTip = null;
    target.llTotalRuleTip = null;
  }
}
