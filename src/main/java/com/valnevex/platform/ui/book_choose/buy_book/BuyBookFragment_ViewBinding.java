/*
 * Connects BuyBookFragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each id in the source view, checks its type and assigns the
 * matching field. unbind nulls the same fields so the fragment no longer holds the view tree. An
 * instance binds one target once: unbind clears target first, so a second call throws.
 */
package com.valnevex.platform.ui.book_choose.buy_book;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class BuyBookFragment_ViewBinding implements Unbinder {
  private BuyBookFragment target;

  @UiThread
  public BuyBookFragment_ViewBinding(BuyBookFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class. A
    // layout missing any of these ids therefore fails at bind time rather than leaving a null
    // field.
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", RecyclerView.class);
    // The field name does not follow the id here; tv_assessment_title fills tvDesc.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_assessment_title, "field 'tvDesc'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvNominalPrice = Utils.findRequiredViewAsType(source, R.id.tv_nominal_price, "field 'tvNominalPrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.tvModouProduct = Utils.findRequiredViewAsType(source, R.id.tv_modou_product, "field 'tvModouProduct'", TextView.class);
    target.llItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'llItemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBookFragment target = this.target;
    // Guards against a second unbind, which would otherwise silently repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure partway through still leaves the binding marked as
    // released.
    this.target = null;

    // From here on, fragment code that reaches these fields, such as a late listener callback,
    // sees null.
    target.prlRoot = null;
    target.ivBack = null;
    target.ivBook = null;
    target.tvBookName = null;
    target.rvProductList = null;
    target.tvDesc = null;
    target.btnAction = null;
    target.checkbox = null;
    target.tvNominalPrice = null;
    target.tvActualPrice = null;
    target.tvModouProduct = null;
    target.llItemRoot = null;
  }
}
