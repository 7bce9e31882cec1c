/*
 * Binds the views of an EachWordFragment to its fields by resource id and releases them again, in
 * the ButterKnife Unbinder pattern. The constructor looks up each view in the inflated source and
 * stores it on the target. unbind later nulls the same fields and drops the target reference.
 * Construction comes first, and unbind may run only once per instance.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class EachWordFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the bindings as cleared.
   */
  private EachWordFragment target;

  /**
   * Must run on the UI thread against the fragment's inflated root. Each lookup is required, so a
   * layout that lacks one of these ids, or holds it as another view class, fails here instead of
   * leaving a null field.
   */
  @UiThread
  public EachWordFragment_ViewBinding(EachWordFragment target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.ivWordPic = Utils.findRequiredViewAsType(source, R.id.iv_word_pic, "field 'ivWordPic'", ImageView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivStartRecord = Utils.findRequiredViewAsType(source, R.id.iv_start_record, "field 'ivStartRecord'", Button.class);
    target.pbLeft = Utils.findRequiredViewAsType(source, R.id.pb_left, "field 'pbLeft'", ProgressBar.class);
    target.pbRight = Utils.findRequiredViewAsType(source, R.id.pb_right, "field 'pbRight'", ProgressBar.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", PercentRelativeLayout.class);
    target.ivPlayRecord = Utils.findRequiredViewAsType(source, R.id.iv_play_record, "field 'ivPlayRecord'", ImageView.class);
    target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvWordMeans = Utils.findRequiredViewAsType(source, R.id.tv_word_means, "field 'tvWordMeans'", TextView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", PercentRelativeLayout.class);
    // These two are stored as plain View, so no class check applies to them.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewAiphaBg = Utils.findRequiredView(source, R.id.view_aipha_bg, "field 'viewAiphaBg'");
    target.ivWordPicNew = Utils.findRequiredViewAsType(source, R.id.iv_word_pic_new, "field 'ivWordPicNew'", ImageView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
  }

  /**
   * A second call throws, because the first sets target to null; each field set in the constructor
   * is cleared so the fragment keeps no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    EachWordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.ivWordPic = null;
    target.prlRoot = null;
    target.ivStartRecord = null;
    target.pbLeft = null;
    target.pbRight = null;
    target.rlRecord = null;
    target.ivPlayRecord = null;
    target.ivScore = null;
    target.tvScore = null;
    target.tvWordMeans = null;
    target.rlScore = null;
    target.viewBg = null;
    target.viewAiphaBg = null;
    target.ivWordPicNew = null;
    target.llCenter = null;
  }
}
