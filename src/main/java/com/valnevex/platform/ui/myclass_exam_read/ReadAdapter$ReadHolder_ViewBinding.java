/*
 * Binds the four views of one ReadAdapter row to the fields of a ReadHolder and clears them again
 * on unbind. Each lookup is required, so a row layout that lacks tv_m_text, tv_m_answer,
 * flow_layout or fl_audio_layout, or has one of them as another class, fails when the holder is
 * built.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.baselibrary.custom.AudioPlayLayout;
import com.valnevex.platform.R;
import com.zhy.view.flowlayout.FlowLayout;

public class ReadAdapter$ReadHolder_ViewBinding implements Unbinder {
  private ReadAdapter.ReadHolder target;

  @UiThread
  public ReadAdapter$ReadHolder_ViewBinding(ReadAdapter.ReadHolder target, View source) {
    this.target = target;

    target.tvMText = Utils.findRequiredViewAsType(source, R.id.tv_m_text, "field 'tvMText'", TextView.class);
    target.tvMAnswer = Utils.findRequiredViewAsType(source, R.id.tv_m_answer, "field 'tvMAnswer'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    // The audio player uses the fl_audio_layout id, whose name differs from the field name
    // audioLayout.
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.fl_audio_layout, "field 'audioLayout'", AudioPlayLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadAdapter.ReadHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMText = null;
    target.tvMAnswer = null;
    target.flowLayout = null;
    target.audioLayout = null;
  }
}
