/*
 * Binds the four views of a RecommendAdapter.AnswerHolder from its item view, and clears them
 * again on unbind. The constructor looks up each view by id and expected class. unbind nulls the
 * same fields and can run only once per binding.
 */
package com.valnevex.platform.ui.message.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.baselibrary.custom.AudioPlayLayout;
import com.valnevex.platform.R;
import com.zhy.view.flowlayout.FlowLayout;

public class RecommendAdapter$AnswerHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.AnswerHolder target;

  @UiThread
  public RecommendAdapter$AnswerHolder_ViewBinding(RecommendAdapter.AnswerHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.tvMText = Utils.findRequiredViewAsType(source, R.id.tv_m_text, "field 'tvMText'", TextView.class);
    target.tvMAnswer = Utils.findRequiredViewAsType(source, R.id.tv_m_answer, "field 'tvMAnswer'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.fl_audio_layout, "field 'audioLayout'", AudioPlayLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.AnswerHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMText = null;
    target.tvMAnswer = null;
    target.flowLayout = null;
    target.audioLayout = null;
  }
}
