/*
 * Fills Frag_Step01's six view fields from its layout by id and clears them again.
 * ButterKnife.bind locates this class by naming convention. The constructor looks up each view as
 * required with its expected type, so a missing or mistyped view fails at bind time. unbind nulls
 * every field and drops the target.
 */
package com.valnevex.platform.ui.myclass_exam.exam_test_steps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class Frag_Step01_ViewBinding implements Unbinder {
  private Frag_Step01 target;

  @UiThread
  public Frag_Step01_ViewBinding(Frag_Step01 target, View source) {
    this.target = target;

    target.vpExamTest = Utils.findRequiredViewAsType(source, R.id.vp_exam_test, "field 'vpExamTest'", ViewPager.class);
    target.ivPrevPage = Utils.findRequiredViewAsType(source, R.id.iv_prev_page, "field 'ivPrevPage'", ImageView.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.iv_next_page, "field 'ivNextPage'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.cb_confirm, "field 'ivSelect'", ImageView.class);
    target.tvCurQuePos = Utils.findRequiredViewAsType(source, R.id.tv_cur_pos, "field 'tvCurQuePos'", TextView.class);
    target.tvTotalQueCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalQueCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Step01 target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpExamTest = null;
    target.ivPrevPage = null;
    target.ivNextPage = null;
    target.ivSelect = null;
    target.tvCurQuePos = null;
    target.tvTotalQueCount = null;
  }
}
