/*
 * Connects twenty-six view fields of StudyFragment to views found by id in the given root view,
 * and clears them all on unbind. Most fields are cast to a concrete widget type; viewStars,
 * viewUnlockRule and coverView stay plain View. The constructor runs against an inflated layout.
 * unbind can run only once, because it drops the target reference before clearing the fields and
 * throws if called again.
 */
package com.valnevex.platform.ui.study;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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
import com.valnevex.platform.custom.RTextView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here marks the bindings as cleared.
   */
  private StudyFragment target;

  @UiThread
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    // Every lookup is required, so each id must exist in the bound layout with the stated class; a
    // missing id or a mismatched type throws while binding, naming the field.
    target.rtSkipTch = Utils.findRequiredViewAsType(source, R.id.rt_skip_tch, "field 'rtSkipTch'", RTextView.class);
    target.rlGuideTch = Utils.findRequiredViewAsType(source, R.id.rl_guide_tch, "field 'rlGuideTch'", RelativeLayout.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    target.llStarsLevel = Utils.findRequiredViewAsType(source, R.id.ll_stars_level, "field 'llStarsLevel'", LinearLayout.class);
    // findRequiredView does no cast, so these fields accept any View subclass the layout uses.
    target.viewStars = Utils.findRequiredView(source, R.id.view_stars, "field 'viewStars'");
    target.ivUnlockRuleInfo = Utils.findRequiredViewAsType(source, R.id.iv_unlock_rule_info, "field 'ivUnlockRuleInfo'", ImageView.class);
    target.viewUnlockRule = Utils.findRequiredView(source, R.id.view_unlock_rule, "field 'viewUnlockRule'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rtSkip = Utils.findRequiredViewAsType(source, R.id.rt_skip, "field 'rtSkip'", RTextView.class);
    target.ivMenuGuide = Utils.findRequiredViewAsType(source, R.id.iv_menu_guide, "field 'ivMenuGuide'", ImageView.class);
    target.rvPartList = Utils.findRequiredViewAsType(source, R.id.rv_part_list, "field 'rvPartList'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvUnitInfo = Utils.findRequiredViewAsType(source, R.id.tv_unit_info, "field 'tvUnitInfo'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    // Field name and id differ here: parentRoot binds the view with id parent, and followAnim
    // below uses follow_anim.
    target.parentRoot = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentRoot'", PercentRelativeLayout.class);
    target.followAnim = Utils.findRequiredViewAsType(source, R.id.follow_anim, "field 'followAnim'", PercentRelativeLayout.class);
    target.coverView = Utils.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    // partButPRL binds id part_buy_rl; renaming either the field or the id must keep this pairing.
    target.partButPRL = Utils.findRequiredViewAsType(source, R.id.part_buy_rl, "field 'partButPRL'", PercentRelativeLayout.class);
    // The only WebView binding; it is set to null on unbind like the rest, so the fragment must
    // not use it after unbinding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    // This btn_cancel lookup runs in the fragment's layout; StudyDialog binds the same id name
    // separately in its own layout.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnToLearn = Utils.findRequiredViewAsType(source, R.id.btn_to_learn, "field 'btnToLearn'", Button.class);
    target.imageShoppingCart = Utils.findRequiredViewAsType(source, R.id.image_shopping_cart, "field 'imageShoppingCart'", ImageView.class);
    target.prlShoppingCartTipsBg = Utils.findRequiredViewAsType(source, R.id.prl_shopping_cart_tips_bg, "field 'prlShoppingCartTipsBg'", PercentRelativeLayout.class);
    target.imageShoppingCartTipsClose = Utils.findRequiredViewAsType(source, R.id.image_shopping_cart_tips_close, "field 'imageShoppingCartTipsClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the guard and the field clearing work on one reference after the
    // member is set to null.
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any access to these fields from the fragment sees null, so fragment code
    // running after unbind has to check for it.
    target.rtSkipTch = null;
    target.rlGuideTch = null;
    target.rlGuide = null;
    target.llStarsLevel = null;
    target.viewStars = null;
    target.ivUnlockRuleInfo = null;
    target.viewUnlockRule = null;
    target.tvTips = null;
    target.rtSkip = null;
    target.ivMenuGuide = null;
    target.rvPartList = null;
    target.ivBack = null;
    target.tvUnitInfo = null;
    target.ivMenu = null;
    target.parentRoot = null;
    target.followAnim = null;
    target.coverView = null;
    target.partButPRL = null;
    target.webView = null;
    target.imageClose = null;
    target.btnSure = null;
    target.btnCancel = null;
    target.btnToLearn = null;
    target.imageShoppingCart = null;
    target.prlShoppingCartTipsBg = null;
    target.imageShoppingCartTipsClose = null;
  }
}
