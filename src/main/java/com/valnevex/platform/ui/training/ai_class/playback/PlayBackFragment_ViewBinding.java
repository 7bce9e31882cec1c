/*
 * Connects the playback fragment's view fields to views in its inflated layout. The constructor
 * looks up each id under the given root and casts the view to the field's type, and unbind clears
 * the same fields. The lookups use required-view helpers, so a missing id or a view of another
 * class fails the constructor instead of leaving a null field. Keeping the target lets unbind run
 * once; a second call throws.
 */
package com.valnevex.platform.ui.training.ai_class.playback;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.EmptyControlVideo;

import pl.droidsonroids.gif.GifImageView;

import wendu.dsbridge.DWebView;

public class PlayBackFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null to mark the bindings
   * as cleared.
   */
  private PlayBackFragment target;

  /**
   * Must run on the UI thread after the layout is inflated, since every lookup searches source,
   * the view tree that holds all the ids below.
   */
  @UiThread
  public PlayBackFragment_ViewBinding(PlayBackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not of the given class; the quoted name is used only in that message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DWebView.class);
    // videoPlayerWB and videoPlayer share the EmptyControlVideo class but bind to different ids,
    // so each field points at a separate player view.
    target.videoPlayerWB = Utils.findRequiredViewAsType(source, R.id.video_player_wb, "field 'videoPlayerWB'", EmptyControlVideo.class);
    // Bound without a cast, so the field is a plain View and any view class at this id is
    // accepted.
    target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
    target.pbLeft = Utils.findRequiredViewAsType(source, R.id.pb_left, "field 'pbLeft'", ProgressBar.class);
    // The layout must declare a GifImageView here for the cast to pass.
    target.ivPlayRecord = Utils.findRequiredViewAsType(source, R.id.iv_play_record, "field 'ivPlayRecord'", GifImageView.class);
    target.pbRight = Utils.findRequiredViewAsType(source, R.id.pb_right, "field 'pbRight'", ProgressBar.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.imageCoursewareLoad = Utils.findRequiredViewAsType(source, R.id.image_courseware_load, "field 'imageCoursewareLoad'", ImageView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", EmptyControlVideo.class);
    target.imageWaitTeacher = Utils.findRequiredViewAsType(source, R.id.image_wait_teacher, "field 'imageWaitTeacher'", ImageView.class);
    target.surfaceViewCamera = Utils.findRequiredViewAsType(source, R.id.surface_view_camera, "field 'surfaceViewCamera'", SurfaceView.class);
    target.imageCameraClose = Utils.findRequiredViewAsType(source, R.id.image_camera_close, "field 'imageCameraClose'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.imageCamera = Utils.findRequiredViewAsType(source, R.id.image_camera, "field 'imageCamera'", ImageView.class);
    target.tvPersistStudy = Utils.findRequiredViewAsType(source, R.id.tv_persist_study, "field 'tvPersistStudy'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvCumulativeClass = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_class, "field 'tvCumulativeClass'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.tvOpeningNumber = Utils.findRequiredViewAsType(source, R.id.tv_opening_number, "field 'tvOpeningNumber'", TextView.class);
    target.tvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_number, "field 'tvAnswerNumber'", TextView.class);
    target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'tvExchangeTime'", TextView.class);
    target.tvStarsNumber = Utils.findRequiredViewAsType(source, R.id.tv_stars_number, "field 'tvStarsNumber'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.imageFinish = Utils.findRequiredViewAsType(source, R.id.image_finish, "field 'imageFinish'", ImageView.class);
    // Typed as RecyclerView, so the view at rl_choice_question must be a RecyclerView or a
    // subclass.
    target.rlChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.rl_choice_question, "field 'rlChoiceQuestion'", RecyclerView.class);
    target.pbChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.pb_choice_question, "field 'pbChoiceQuestion'", ProgressBar.class);
    target.cvChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.cv_choice_question, "field 'cvChoiceQuestion'", CardView.class);
    target.tvAddScore = Utils.findRequiredViewAsType(source, R.id.tv_add_score, "field 'tvAddScore'", TextView.class);
    target.llAddScore = Utils.findRequiredViewAsType(source, R.id.ll_add_score, "field 'llAddScore'", LinearLayout.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the member, so the check and the nulling
    // below use the same reference.
    PlayBackFragment target = this.target;
    // After one successful unbind the target is null, so a repeat call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here; a field added to one list must be added to
    // the other.
    target.webView = null;
    target.videoPlayerWB = null;
    target.viewRecord = null;
    target.pbLeft = null;
    target.ivPlayRecord = null;
    target.pbRight = null;
    target.rlRecord = null;
    target.imageCoursewareLoad = null;
    target.rlLeft = null;
    target.videoPlayer = null;
    target.imageWaitTeacher = null;
    target.surfaceViewCamera = null;
    target.imageCameraClose = null;
    target.tvScore = null;
    target.imageCamera = null;
    target.tvPersistStudy = null;
    target.tvDay = null;
    target.tvCumulativeClass = null;
    target.tvClassTime = null;
    target.tvOpeningNumber = null;
    target.tvAnswerNumber = null;
    target.tvExchangeTime = null;
    target.tvStarsNumber = null;
    target.tvWord = null;
    target.tvSentence = null;
    target.llResult = null;
    target.imageFinish = null;
    target.rlChoiceQuestion = null;
    target.pbChoiceQuestion = null;
    target.cvChoiceQuestion = null;
    target.tvAddScore = null;
    target.llAddScore = null;
    target.ivStar = null;
  }
}
