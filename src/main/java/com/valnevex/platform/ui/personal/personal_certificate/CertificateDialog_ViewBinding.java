/*
 * ButterKnife binding that fills the dialog's iv, ivClose and btnDownload fields from the inflated
 * view and clears them again on unbind.
 */
package com.valnevex.platform.ui.personal.personal_certificate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class CertificateDialog_ViewBinding implements Unbinder {
  private CertificateDialog target;

  @UiThread
  public CertificateDialog_ViewBinding(CertificateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateDialog target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views.
    target.iv = null;
    target.ivClose = null;
    target.btnDownload = null;
  }
}
