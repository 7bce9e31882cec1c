/*
 * Finds each of PayFragment's views by resource id and assigns it to the matching field. A missing
 * view or a view of the wrong type fails with an error naming that field. unbind then clears the
 * same fields and forgets the fragment.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  @UiThread
  public PayFragment_ViewBinding(PayFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvExpense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tvExpense'", TextView.class);
    target.rvModouBooth = Utils.findRequiredViewAsType(source, R.id.rv_modouBooth, "field 'rvModouBooth'", RecyclerView.class);
    target.cbConfirm = Utils.findRequiredViewAsType(source, R.id.cb_confirm, "field 'cbConfirm'", CheckBox.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_confirm_pay, "field 'btnPay'", Button.class);
    target.tvChImportant = Utils.findRequiredViewAsType(source, R.id.tv_chinese_important, "field 'tvChImportant'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // The target is nulled before the fields, so unbind works only once; a second call throws
    // IllegalStateException instead of clearing a fragment already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvExpense = null;
    target.rvModouBooth = null;
    target.cbConfirm = null;
    target.tvPayInfo = null;
    target.btnPay = null;
    target.tvChImportant = null;
  }
}
