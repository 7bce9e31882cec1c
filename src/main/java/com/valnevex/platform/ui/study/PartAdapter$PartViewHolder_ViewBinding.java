/*
 * Fills a PartAdapter.PartViewHolder's view fields from its inflated row, and clears them again
 * later. The constructor looks up each view by id under the given source view and assigns it with
 * its expected type. unbind() nulls the same fields and drops the holder reference, so it can
 * succeed only once per binding.
 */
package com.valnevex.platform.ui.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.StrokeTextView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PartAdapter$PartViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind() sets it to null, and that null is the sign that the
   * bindings are already cleared.
   */
  private PartAdapter.PartViewHolder target;

  @UiThread
  public PartAdapter$PartViewHolder_ViewBinding(PartAdapter.PartViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row layout or the view found is not
    // of the stated class. The quoted field name goes into the failure message.
    target.prlItem = Utils.findRequiredViewAsType(source, R.id.prl_item, "field 'prlItem'", PercentRelativeLayout.class);
    target.rvClassList = Utils.findRequiredViewAsType(source, R.id.rv_class_list, "field 'rvClassList'", RecyclerView.class);
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tvTitle'", StrokeTextView.class);
    target.llStarsLevel = Utils.findRequiredViewAsType(source, R.id.ll_stars_level, "field 'llStarsLevel'", LinearLayout.class);
    target.ivGifLock = Utils.findRequiredViewAsType(source, R.id.iv_gif_lock, "field 'ivGifLock'", ImageView.class);
    target.tvLockTip = Utils.findRequiredViewAsType(source, R.id.tv_lock_tip, "field 'tvLockTip'", TextView.class);
    target.ivUnlockRuleInfo = Utils.findRequiredViewAsType(source, R.id.iv_unlock_rule_info, "field 'ivUnlockRuleInfo'", ImageView.class);
    target.prlNowExperience = Utils.findRequiredViewAsType(source, R.id.prl_now_experience, "field 'prlNowExperience'", PercentRelativeLayout.class);
    target.prlNowBuy = Utils.findRequiredViewAsType(source, R.id.prl_now_buy, "field 'prlNowBuy'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartAdapter.PartViewHolder target = this.target;
    // A second call throws here, because the first call set target to null at the next step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same ten fields set in the constructor are released, so the holder no longer keeps the
    // row's views.
    target.prlItem = null;
    target.rvClassList = null;
    target.rlLock = null;
    target.tvTitle = null;
    target.llStarsLevel = null;
    target.ivGifLock = null;
    target.tvLockTip = null;
    target.ivUnlockRuleInfo = null;
    target.prlNowExperience = null;
    target.prlNowBuy = null;
  }
}
