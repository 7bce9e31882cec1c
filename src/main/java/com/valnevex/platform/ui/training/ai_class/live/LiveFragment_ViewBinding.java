/*
 * Connects LiveFragment's view fields to the widgets of an inflated layout. The constructor looks
 * up each id in the source view and stores it, checked against a widget class where the field
 * needs one, and unbind later sets every one of those fields back to null. The constructor must
 * run after the layout is inflated, and unbind may be called only once per binding, because it
 * clears its own target reference and throws on a second call. Between the two calls the fragment
 * can use any bound field without a null check, since every lookup is required.
 */
package com.valnevex.platform.ui.training.ai_class.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ai.camera.CameraView;
import com.valnevex.platform.R;
import com.valnevex.platform.custom.EmptyControlVideo;
import com.valnevex.platform.custom.RTextView;

import pl.droidsonroids.gif.GifImageView;

import wendu.dsbridge.DWebView;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, held only until unbind; null afterwards marks the bindings as cleared.
   */
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, naming the quoted field in the error, so a layout change that drops or retypes
    // a widget fails here at bind time rather than later inside the fragment.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DWebView.class);
    // Two EmptyControlVideo players are bound: this one under video_player_wb and videoPlayer
    // further down under video_player.
    target.videoPlayerWB = Utils.findRequiredViewAsType(source, R.id.video_player_wb, "field 'videoPlayerWB'", EmptyControlVideo.class);
    // viewRecord and viewShadow are bound as plain View, so no class check applies to them.
    target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
    target.pbLeft = Utils.findRequiredViewAsType(source, R.id.pb_left, "field 'pbLeft'", ProgressBar.class);
    target.ivPlayRecord = Utils.findRequiredViewAsType(source, R.id.iv_play_record, "field 'ivPlayRecord'", GifImageView.class);
    target.pbRight = Utils.findRequiredViewAsType(source, R.id.pb_right, "field 'pbRight'", ProgressBar.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    // Field prefixes do not always match the bound type: rlChoiceQuestion is a RecyclerView and
    // rlFilletRectangle a LinearLayout, so when changing the layout check the class argument, not
    // the name.
    target.rlChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.rl_choice_question, "field 'rlChoiceQuestion'", RecyclerView.class);
    target.pbChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.pb_choice_question, "field 'pbChoiceQuestion'", ProgressBar.class);
    target.cvChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.cv_choice_question, "field 'cvChoiceQuestion'", CardView.class);
    target.imageCoursewareLoad = Utils.findRequiredViewAsType(source, R.id.image_courseware_load, "field 'imageCoursewareLoad'", ImageView.class);
    target.tvLiveCountdown = Utils.findRequiredViewAsType(source, R.id.tv_live_countdown, "field 'tvLiveCountdown'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.rlFilletRectangle = Utils.findRequiredViewAsType(source, R.id.rl_fillet_rectangle, "field 'rlFilletRectangle'", LinearLayout.class);
    target.rlLiveCountdown = Utils.findRequiredViewAsType(source, R.id.rl_live_countdown, "field 'rlLiveCountdown'", RelativeLayout.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", EmptyControlVideo.class);
    target.imageWaitTeacher = Utils.findRequiredViewAsType(source, R.id.image_wait_teacher, "field 'imageWaitTeacher'", ImageView.class);
    // The element under this id must be a CameraView or a subclass of it, or the lookup throws.
    target.surfaceViewCamera = Utils.findRequiredViewAsType(source, R.id.surface_view_camera, "field 'surfaceViewCamera'", CameraView.class);
    target.imageCameraClose = Utils.findRequiredViewAsType(source, R.id.image_camera_close, "field 'imageCameraClose'", ImageView.class);
    target.tvAddScore = Utils.findRequiredViewAsType(source, R.id.tv_add_score, "field 'tvAddScore'", TextView.class);
    target.llAddScore = Utils.findRequiredViewAsType(source, R.id.ll_add_score, "field 'llAddScore'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.imageCamera = Utils.findRequiredViewAsType(source, R.id.image_camera, "field 'imageCamera'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvCumulativeClass = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_class, "field 'tvCumulativeClass'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOpeningNumber = Utils.findRequiredViewAsType(source, R.id.tv_opening_number, "field 'tvOpeningNumber'", TextView.class);
    target.tvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_number, "field 'tvAnswerNumber'", TextView.class);
    target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'tvExchangeTime'", TextView.class);
    target.tvStarsNumber = Utils.findRequiredViewAsType(source, R.id.tv_stars_number, "field 'tvStarsNumber'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
    target.scvResult = Utils.findRequiredViewAsType(source, R.id.scv_result, "field 'scvResult'", ScrollView.class);
    target.rtShare = Utils.findRequiredViewAsType(source, R.id.rt_share, "field 'rtShare'", RTextView.class);
    // LiveActivity.onKeyDown reads rlResult's visibility to decide whether leaving needs
    // confirmation, so it relies on this binding being in place.
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.imageFinish = Utils.findRequiredViewAsType(source, R.id.image_finish, "field 'imageFinish'", ImageView.class);
    // Lookups run in order, so when several ids are missing only the first one reached is
    // reported.
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call sees null and
    // throws IllegalStateException instead of clearing twice.
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigns has a matching line here; nulling them releases the
    // widget references so the fragment no longer holds views after unbinding.
    target.webView = null;
    target.videoPlayerWB = null;
    target.viewRecord = null;
    target.pbLeft = null;
    target.ivPlayRecord = null;
    target.pbRight = null;
    target.rlRecord = null;
    target.rlChoiceQuestion = null;
    target.pbChoiceQuestion = null;
    target.cvChoiceQuestion = null;
    target.imageCoursewareLoad = null;
    target.tvLiveCountdown = null;
    target.llTime = null;
    target.rlFilletRectangle = null;
    target.rlLiveCountdown = null;
    target.rlLeft = null;
    target.videoPlayer = null;
    target.imageWaitTeacher = null;
    target.surfaceViewCamera = null;
    target.imageCameraClose = null;
    target.tvAddScore = null;
    target.llAddScore = null;
    target.tvScore = null;
    target.imageCamera = null;
    target.llRight = null;
    target.ivStar = null;
    target.tvCumulativeClass = null;
    target.tvClassTime = null;
    target.tvTitle = null;
    target.tvOpeningNumber = null;
    target.tvAnswerNumber = null;
    target.tvExchangeTime = null;
    target.tvStarsNumber = null;
    target.tvWord = null;
    target.tvSentence = null;
    target.scvResult = null;
    target.rtShare = null;
    target.rlResult = null;
    target.viewShadow = null;
    target.imageFinish = null;
    target.prlRoot = null;
  }
}
