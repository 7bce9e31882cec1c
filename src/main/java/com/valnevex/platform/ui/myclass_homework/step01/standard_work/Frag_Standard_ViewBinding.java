/*
 * Connects the six views Frag_Standard uses and releases them. The constructor looks each id up in
 * the inflated view and assigns it to the fragment's package-visible field; ButterKnife.bind in
 * Frag_Standard.onCreateView creates it. unbind sets those fields back to null.
 */
package com.valnevex.platform.ui.myclass_homework.step01.standard_work;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class Frag_Standard_ViewBinding implements Unbinder {
  private Frag_Standard target;

  @UiThread
  public Frag_Standard_ViewBinding(Frag_Standard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted field name is what that error message reports.
    target.homeworkPager = Utils.findRequiredViewAsType(source, R.id.vp_homework_pager, "field 'homeworkPager'", ViewPager.class);
    target.ivPrevPage = Utils.findRequiredViewAsType(source, R.id.iv_prev_page, "field 'ivPrevPage'", ImageView.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.iv_next_page, "field 'ivNextPage'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.cb_confirm, "field 'ivSelect'", ImageView.class);
    target.tvCurQuePos = Utils.findRequiredViewAsType(source, R.id.tv_cur_pos, "field 'tvCurQuePos'", TextView.class);
    target.tvTotalQueCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalQueCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Standard target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeworkPager = null;
    target.ivPrevPage = null;
    target.ivNextPage = null;
    target.ivSelect = null;
    target.tvCurQuePos = null;
    target.tvTotalQueCount = null;
  }
}
