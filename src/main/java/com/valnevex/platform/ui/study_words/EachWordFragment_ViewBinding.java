/*
 * Fills each view field of an EachWordFragment with the view that has the matching id inside a
 * given root view, and clears those fields again on unbind. The constructor looks up every view
 * through Utils.findRequiredViewAsType or Utils.findRequiredView and stores it straight into the
 * fragment's fields. The stored target links the two steps: unbind reads it, nulls it and then
 * nulls every field, so unbind may run only once per instance.
 */
package com.valnevex.platform.ui.study_words;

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
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class EachWordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private EachWordFragment target;

  /**
   * Every lookup here is required, so a layout that lacks one of these ids, or holds a view of
   * another type under it, makes construction fail rather than leave a field null.
   */
  @UiThread
  public EachWordFragment_ViewBinding(EachWordFragment target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvWordMeans = Utils.findRequiredViewAsType(source, R.id.tv_word_means, "field 'tvWordMeans'", TextView.class);
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
    target.tvWordEg = Utils.findRequiredViewAsType(source, R.id.tv_word_eg, "field 'tvWordEg'", TextView.class);
    target.ivWordPic = Utils.findRequiredViewAsType(source, R.id.iv_word_pic, "field 'ivWordPic'", ImageView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    // ivStartRecord is looked up as a Button despite its prefix, so the view with id
    // iv_start_record must be a Button.
    target.ivStartRecord = Utils.findRequiredViewAsType(source, R.id.iv_start_record, "field 'ivStartRecord'", Button.class);
    target.pbLeft = Utils.findRequiredViewAsType(source, R.id.pb_left, "field 'pbLeft'", ProgressBar.class);
    target.pbRight = Utils.findRequiredViewAsType(source, R.id.pb_right, "field 'pbRight'", ProgressBar.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", PercentRelativeLayout.class);
    target.ivPlayRecord = Utils.findRequiredViewAsType(source, R.id.iv_play_record, "field 'ivPlayRecord'", ImageView.class);
    target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", PercentRelativeLayout.class);
    target.eGContent = Utils.findRequiredViewAsType(source, R.id.eg_content, "field 'eGContent'", PercentLinearLayout.class);
    target.ivWordFlower = Utils.findRequiredViewAsType(source, R.id.iv_word_flower, "field 'ivWordFlower'", ImageView.class);
    target.ivSlide = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'ivSlide'", ImageView.class);
    target.ivWordPicNew = Utils.findRequiredViewAsType(source, R.id.iv_word_pic_new, "field 'ivWordPicNew'", ImageView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    // viewBg and viewAiphaBg are bound as plain View, so any view type is accepted for these two
    // ids.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewAiphaBg = Utils.findRequiredView(source, R.id.view_aipha_bg, "field 'viewAiphaBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EachWordFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    // Nulling every field means the fragment keeps no reference to views of the released layout.
    target.tvWord = null;
    target.tvWordMeans = null;
    target.ivOptions = null;
    target.tvWordEg = null;
    target.ivWordPic = null;
    target.prlRoot = null;
    target.ivStartRecord = null;
    target.pbLeft = null;
    target.pbRight = null;
    target.rlRecord = null;
    target.ivPlayRecord = null;
    target.ivScore = null;
    target.tvScore = null;
    target.rlScore = null;
    target.eGContent = null;
    target.ivWordFlower = null;
    target.ivSlide = null;
    target.ivWordPicNew = null;
    target.llCenter = null;
    target.viewBg = null;
    target.viewAiphaBg = null;
  }
}
