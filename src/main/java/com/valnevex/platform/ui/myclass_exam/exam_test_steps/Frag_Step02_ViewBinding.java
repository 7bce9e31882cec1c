/*
 * Fills Frag_Step02's six view fields from its layout by id and clears them again.
 * ButterKnife.bind locates this class by naming convention. The constructor looks up each view as
 * required with its expected type, so a missing or mistyped view fails at bind time. unbind nulls
 * every field and drops the target.
 */
package com.valnevex.platform.ui.myclass_exam.exam_test_steps;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class Frag_Step02_ViewBinding implements Unbinder {
  private Frag_Step02 target;

  @UiThread
  public Frag_Step02_ViewBinding(Frag_Step02 target, View source) {
    this.target = target;

    target.etExamTitle = Utils.findRequiredViewAsType(source, R.id.et_exam_title, "field 'etExamTitle'", EditText.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.rlBeginTime = Utils.findRequiredViewAsType(source, R.id.rl_begin_time, "field 'rlBeginTime'", RelativeLayout.class);
    target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Step02 target = this.target;
    // The first unbind clears target, so calling it twice throws rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExamTitle = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.etNote = null;
    target.rlBeginTime = null;
    target.rlEndTime = null;
  }
}
