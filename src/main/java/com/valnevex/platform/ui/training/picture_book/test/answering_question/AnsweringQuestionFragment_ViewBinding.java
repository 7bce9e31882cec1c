/*
 * Connects AnsweringQuestionFragment to its layout in the way ButterKnife expects: the constructor
 * looks up each @BindView id in the inflated root and assigns it to the matching field, and unbind
 * clears those same fields. ButterKnife.bind in the fragment creates this object.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.ChildViewPager;
import com.valnevex.platform.custom.GapLayout;
import com.valnevex.platform.custom.RTextView;

public class AnsweringQuestionFragment_ViewBinding implements Unbinder {
  private AnsweringQuestionFragment target;

  @UiThread
  public AnsweringQuestionFragment_ViewBinding(AnsweringQuestionFragment target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.scrollTitle = Utils.findRequiredViewAsType(source, R.id.scroll_title, "field 'scrollTitle'", ScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", RTextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ChildViewPager.class);
    target.rtvDefine = Utils.findRequiredViewAsType(source, R.id.rtv_define, "field 'rtvDefine'", RTextView.class);
    target.gapLayout = Utils.findRequiredViewAsType(source, R.id.gap_layout, "field 'gapLayout'", GapLayout.class);
    target.rlTestReport = Utils.findRequiredViewAsType(source, R.id.rl_test_report, "field 'rlTestReport'", RelativeLayout.class);
    target.rlPassed = Utils.findRequiredViewAsType(source, R.id.rl_passed, "field 'rlPassed'", RelativeLayout.class);
    target.rlFailed = Utils.findRequiredViewAsType(source, R.id.rl_failed, "field 'rlFailed'", RelativeLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.rtContinueTest = Utils.findRequiredViewAsType(source, R.id.rt_continue_test, "field 'rtContinueTest'", RTextView.class);
    target.rtTryAgain = Utils.findRequiredViewAsType(source, R.id.rt_try_again, "field 'rtTryAgain'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnsweringQuestionFragment target = this.target;
    // A second call to unbind is rejected: the first call sets target to null, and the second
    // finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen bound fields are nulled so the fragment no longer holds the views; any fragment
    // code that touches them afterwards sees null.
    target.imageBack = null;
    target.ivAudio = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.scrollTitle = null;
    target.llTitle = null;
    target.tvPosition = null;
    target.vp = null;
    target.rtvDefine = null;
    target.gapLayout = null;
    target.rlTestReport = null;
    target.rlPassed = null;
    target.rlFailed = null;
    target.tvText = null;
    target.rtContinueTest = null;
    target.rtTryAgain = null;
  }
}
