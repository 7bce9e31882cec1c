/*
 * Looks up eighteen views of an ExamReadActivity by resource id and stores each one in the
 * matching field of the activity, then sets those same fields back to null on unbind. The
 * one-argument constructor searches from the window's decor view, so it must run after the
 * activity's content view is set. The two-argument constructor searches whatever root it is given.
 * Each lookup is required, so a missing id or a view of another class makes
 * Utils.findRequiredViewAsType throw, and the message includes the quoted field name.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.baselibrary.custom.QAudioView;
import com.google.android.material.textfield.TextInputEditText;
import com.valnevex.platform.R;
import com.valnevex.platform.custom.MagnifyImageView;
import com.zhy.android.percent.support.PercentLinearLayout;

public class ExamReadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private ExamReadActivity target;

  @UiThread
  public ExamReadActivity_ViewBinding(ExamReadActivity target) {
    // Delegates with the decor view, so ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamReadActivity_ViewBinding(ExamReadActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in error messages; the id and the class decide which
    // view is bound and how it is cast.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivAudioTitle = Utils.findRequiredViewAsType(source, R.id.iv_audio_title, "field 'ivAudioTitle'", QAudioView.class);
    target.tvQTitle = Utils.findRequiredViewAsType(source, R.id.tv_q_title, "field 'tvQTitle'", TextView.class);
    target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_topImg, "field 'ivTopImg'", MagnifyImageView.class);
    target.rvSubQList = Utils.findRequiredViewAsType(source, R.id.rv_sub_q_list, "field 'rvSubQList'", RecyclerView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.sbScore = Utils.findRequiredViewAsType(source, R.id.sb_score, "field 'sbScore'", AppCompatSeekBar.class);
    // The comment input comes from the et_input_comment id, whose name differs from the field
    // name, so a layout rename must follow the id and not the field.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etComment'", TextInputEditText.class);
    target.tvIntoQuickComment = Utils.findRequiredViewAsType(source, R.id.tv_into_quick_comment, "field 'tvIntoQuickComment'", TextView.class);
    target.tvNextQ = Utils.findRequiredViewAsType(source, R.id.tv_next_q, "field 'tvNextQ'", TextView.class);
    target.pllRoot = Utils.findRequiredViewAsType(source, R.id.pll_root, "field 'pllRoot'", PercentLinearLayout.class);
    target.ivStartRecord = Utils.findRequiredViewAsType(source, R.id.iv_start_record, "field 'ivStartRecord'", ImageView.class);
    target.ivGifRecording = Utils.findRequiredViewAsType(source, R.id.iv_gif_recording, "field 'ivGifRecording'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvActionTip = Utils.findRequiredViewAsType(source, R.id.tv_action_tip, "field 'tvActionTip'", TextView.class);
    // The id here is spelled tv_reRecord with a capital R, while the field is tvRerecord.
    target.tvRerecord = Utils.findRequiredViewAsType(source, R.id.tv_reRecord, "field 'tvRerecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamReadActivity target = this.target;
    // A second call throws here instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call even if nulling the
    // fields were interrupted.
    this.target = null;

    // Releases the activity's references to its views, in the same order they were bound.
    target.ivBack = null;
    target.ivAudioTitle = null;
    target.tvQTitle = null;
    target.ivTopImg = null;
    target.rvSubQList = null;
    target.tvStudentName = null;
    target.tvScore = null;
    target.sbScore = null;
    target.etComment = null;
    target.tvIntoQuickComment = null;
    target.tvNextQ = null;
    target.pllRoot = null;
    target.ivStartRecord = null;
    target.ivGifRecording = null;
    target.ivPlay = null;
    target.tvTimer = null;
    target.tvActionTip = null;
    target.tvRerecord = null;
  }
}
