/*
 * Wires the layout views of a SpeakFragment into its fields and later releases them. The
 * constructor looks each field up by resource id from the given source view. unbind clears the
 * fragment reference first, then nulls every bound field.
 */
package com.valnevex.platform.ui.study_speak;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class SpeakFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SpeakFragment target;

  @UiThread
  public SpeakFragment_ViewBinding(SpeakFragment target, View source) {
    this.target = target;

    // The resource id and field name differ here (iv_back feeds ivReturn), so renaming either side
    // means updating this line.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvTitle'", TextView.class);
    target.ivContentImg = Utils.findRequiredViewAsType(source, R.id.iv_content_img, "field 'ivContentImg'", ImageView.class);
    target.ivAutoPlay = Utils.findRequiredViewAsType(source, R.id.iv_auto_play, "field 'ivAutoPlay'", ImageView.class);
    target.ivGifAutoPlaying = Utils.findRequiredViewAsType(source, R.id.iv_gif_auto_playing, "field 'ivGifAutoPlaying'", ImageView.class);
    target.ivShareWorks = Utils.findRequiredViewAsType(source, R.id.iv_share_work, "field 'ivShareWorks'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of running again.
    this.target = null;

    // Nulling each bound field stops the fragment from holding on to the views after unbinding.
    target.ivReturn = null;
    target.tvTitle = null;
    target.ivContentImg = null;
    target.ivAutoPlay = null;
    target.ivGifAutoPlaying = null;
    target.ivShareWorks = null;
    target.rvContent = null;
    target.ivNext = null;
    target.prlRoot = null;
  }
}
