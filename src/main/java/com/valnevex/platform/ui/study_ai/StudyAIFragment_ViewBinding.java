/*
 * Looks up each of sixteen views in the fragment's layout by id and writes it into the matching
 * StudyAIFragment field, failing fast when an id is missing or has the wrong type. unbind nulls
 * every field again and may be called only once per binding.
 */
package com.valnevex.platform.ui.study_ai;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import pl.droidsonroids.gif.GifImageView;

import wendu.dsbridge.DWebView;

public class StudyAIFragment_ViewBinding implements Unbinder {
  private StudyAIFragment target;

  /**
   * Must run on the UI thread with source as the inflated root; each lookup throws
   * IllegalStateException naming the field if the view is absent or of another type.
   */
  @UiThread
  public StudyAIFragment_ViewBinding(StudyAIFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DWebView.class);
    target.pbLeft = Utils.findRequiredViewAsType(source, R.id.pb_left, "field 'pbLeft'", ProgressBar.class);
    target.ivPlayRecord = Utils.findRequiredViewAsType(source, R.id.iv_play_record, "field 'ivPlayRecord'", GifImageView.class);
    target.pbRight = Utils.findRequiredViewAsType(source, R.id.pb_right, "field 'pbRight'", ProgressBar.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    // viewRecord and viewShadow are plain Views, so no type check is needed.
    target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.ivAlter = Utils.findRequiredViewAsType(source, R.id.iv_alter, "field 'ivAlter'", ImageView.class);
    target.rvChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.rv_choice_question, "field 'rvChoiceQuestion'", RecyclerView.class);
    target.pbChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.pb_choice_question, "field 'pbChoiceQuestion'", ProgressBar.class);
    target.rlChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.rl_choice_question, "field 'rlChoiceQuestion'", RelativeLayout.class);
    target.svMainSurface = Utils.findRequiredViewAsType(source, R.id.sv_main_surface, "field 'svMainSurface'", SurfaceView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    // The root is a percent-based RelativeLayout from the percent support library.
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyAIFragment target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeat call fails at the check above.
    this.target = null;

    // Fields are cleared in binding order so the fragment keeps no view references after its
    // layout is gone; any view added to the constructor must be cleared here too.
    target.webView = null;
    target.pbLeft = null;
    target.ivPlayRecord = null;
    target.pbRight = null;
    target.rlRecord = null;
    target.viewRecord = null;
    target.ivStar = null;
    target.ivAlter = null;
    target.rvChoiceQuestion = null;
    target.pbChoiceQuestion = null;
    target.rlChoiceQuestion = null;
    target.svMainSurface = null;
    target.ivBack = null;
    target.viewShadow = null;
    target.prlRoot = null;
    target.tvCountDown = null;
  }
}
