/*
 * Wires the listening screen's views into a ListenFragment and clears them again. The constructor
 * looks up eleven views by id inside the given source view, casts each one to its expected type,
 * and stores it in the matching fragment field. unbind later sets every one of those fields back
 * to null and drops the stored fragment. The same instance can unbind only once.
 */
package com.valnevex.platform.ui.study_listen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ListenFragment_ViewBinding implements Unbinder {
  private ListenFragment target;

  @UiThread
  public ListenFragment_ViewBinding(ListenFragment target, View source) {
    // The fragment is kept so that unbind can reach the same fields later, and a null here marks
    // the bindings as already cleared.
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the quoted field when the id is
    // absent from source or the view has another type, so the layout must hold all eleven ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tvTitle'", TextView.class);
    target.ivListenPic = Utils.findRequiredViewAsType(source, R.id.iv_listen_pic, "field 'ivListenPic'", ImageView.class);
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", AppCompatSeekBar.class);
    target.rvLibretto = Utils.findRequiredViewAsType(source, R.id.rv_libretto, "field 'rvLibretto'", RecyclerView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivLooper = Utils.findRequiredViewAsType(source, R.id.iv_looper, "field 'ivLooper'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenFragment target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls release the fragment's references to the views; the fields must not be used
    // after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivListenPic = null;
    target.ivOptions = null;
    target.tvCurrTime = null;
    target.tvTotalTime = null;
    target.seekBar = null;
    target.rvLibretto = null;
    target.prlRoot = null;
    target.ivLooper = null;
    target.ivNext = null;
  }
}
