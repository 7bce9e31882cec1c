/*
 * ButterKnife binding that fills the fragment's recyclerview and llEmptyTip fields from its
 * inflated layout and nulls them on unbind.
 */
package com.valnevex.platform.ui.personal.personal_certificate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class CertificateFragment_ViewBinding implements Unbinder {
  private CertificateFragment target;

  @UiThread
  public CertificateFragment_ViewBinding(CertificateFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view is not of the
    // given class.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llEmptyTip = Utils.findRequiredViewAsType(source, R.id.ll_empty_tip, "field 'llEmptyTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateFragment target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.llEmptyTip = null;
  }
}
