/*
 * Connects a TeacherReadFragment's view fields to the widgets of an inflated layout, and later
 * releases them. The constructor finds each field's view by resource id inside the given root view
 * and stores it on the fragment. unbind nulls those same fields and the stored fragment. So unbind
 * must come after the constructor, and only once: a second call throws.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.valnevex.platform.R;
import com.valnevex.platform.custom.MagnifyImageView;
import com.zhy.android.percent.support.PercentLinearLayout;

public class TeacherReadFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private TeacherReadFragment target;

  /**
   * Runs on the UI thread, with source as the inflated root that holds every id below. All lookups
   * happen eagerly here, so a layout missing any of these ids fails at construction rather than at
   * first use.
   */
  @UiThread
  public TeacherReadFragment_ViewBinding(TeacherReadFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // text names the field in the exception raised when the view is absent or has another type, so
    // renaming a fragment field means updating its text here as well.
    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    target.tvQTitle = Utils.findRequiredViewAsType(source, R.id.tv_q_title, "field 'tvQTitle'", TextView.class);
    // The class argument must match the widget's real type in the layout, as with the
    // MagnifyImageView and PercentLinearLayout entries, or the cast fails at bind time.
    target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_topImg, "field 'ivTopImg'", MagnifyImageView.class);
    target.rvSubQList = Utils.findRequiredViewAsType(source, R.id.rv_sub_q_list, "field 'rvSubQList'", RecyclerView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivIsRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend_selector, "field 'ivIsRecommend'", ImageView.class);
    target.ivQueVideo = Utils.findRequiredViewAsType(source, R.id.iv_que_video, "field 'ivQueVideo'", ImageView.class);
    target.queWholePic = Utils.findRequiredViewAsType(source, R.id.que_whole_picture, "field 'queWholePic'", RelativeLayout.class);
    target.relaVideoView = Utils.findRequiredViewAsType(source, R.id.rela_video_view, "field 'relaVideoView'", RelativeLayout.class);
    target.queVideoTimes = Utils.findRequiredViewAsType(source, R.id.que_video_times, "field 'queVideoTimes'", TextView.class);
    target.sbScore = Utils.findRequiredViewAsType(source, R.id.sb_score, "field 'sbScore'", AppCompatSeekBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etComment'", TextInputEditText.class);
    target.tvIntoQuickComment = Utils.findRequiredViewAsType(source, R.id.tv_into_quick_comment, "field 'tvIntoQuickComment'", TextView.class);
    target.tvNextQ = Utils.findRequiredViewAsType(source, R.id.tv_next_q, "field 'tvNextQ'", TextView.class);
    target.pllRoot = Utils.findRequiredViewAsType(source, R.id.pll_root, "field 'pllRoot'", PercentLinearLayout.class);
    target.linQueImgs = Utils.findRequiredViewAsType(source, R.id.lin_que_imgs, "field 'linQueImgs'", LinearLayout.class);
    target.ivStartRecord = Utils.findRequiredViewAsType(source, R.id.iv_start_record, "field 'ivStartRecord'", ImageView.class);
    target.ivGifRecording = Utils.findRequiredViewAsType(source, R.id.iv_gif_recording, "field 'ivGifRecording'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvActionTip = Utils.findRequiredViewAsType(source, R.id.tv_action_tip, "field 'tvActionTip'", TextView.class);
    target.tvRerecord = Utils.findRequiredViewAsType(source, R.id.tv_reRecord, "field 'tvRerecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherReadFragment target = this.target;
    // The field is copied to a local and then nulled. A second call therefore reads null and
    // throws, instead of clearing an already cleared fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view tree, while the
    // fragment object itself can outlive it. This list must mirror the constructor's assignments
    // one for one.
    target.ivAudioPlay = null;
    target.tvQTitle = null;
    target.ivTopImg = null;
    target.rvSubQList = null;
    target.tvStudentName = null;
    target.tvScore = null;
    target.ivIsRecommend = null;
    target.ivQueVideo = null;
    target.queWholePic = null;
    target.relaVideoView = null;
    target.queVideoTimes = null;
    target.sbScore = null;
    target.etComment = null;
    target.tvIntoQuickComment = null;
    target.tvNextQ = null;
    target.pllRoot = null;
    target.linQueImgs = null;
    target.ivStartRecord = null;
    target.ivGifRecording = null;
    target.ivPlay = null;
    target.tvTimer = null;
    target.tvActionTip = null;
    target.tvRerecord = null;
  }
}
