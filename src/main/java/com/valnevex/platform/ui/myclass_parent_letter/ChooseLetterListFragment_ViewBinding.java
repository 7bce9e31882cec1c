/*
 * Looks up the three views the fragment marks with @BindView and stores them in its
 * package-visible fields, then clears those fields again on unbind.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ChooseLetterListFragment_ViewBinding implements Unbinder {
  private ChooseLetterListFragment target;

  @UiThread
  public ChooseLetterListFragment_ViewBinding(ChooseLetterListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view found is not of the given type.
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvLetterList = Utils.findRequiredViewAsType(source, R.id.rv_letterList, "field 'rvLetterList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLetterListFragment target = this.target;
    // A second unbind throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prlRoot = null;
    target.ivBack = null;
    target.rvLetterList = null;
  }
}
