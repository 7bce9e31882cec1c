/*
 * ButterKnife binding for CompletionCertificateFragment: the constructor looks up four views by id
 * in the inflated layout and assigns them to the fragment's fields. unbind clears those fields
 * again. findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.valnevex.platform.ui.certificate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valnevex.platform.R;

public class CompletionCertificateFragment_ViewBinding implements Unbinder {
  private CompletionCertificateFragment target;

  @UiThread
  public CompletionCertificateFragment_ViewBinding(CompletionCertificateFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.cerImg = Utils.findRequiredViewAsType(source, R.id.cert_img, "field 'cerImg'", ImageView.class);
    target.lottieCert = Utils.findRequiredViewAsType(source, R.id.lottie_cert, "field 'lottieCert'", LottieAnimationView.class);
    target.saveCert = Utils.findRequiredViewAsType(source, R.id.save_cert, "field 'saveCert'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletionCertificateFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding cannot reach the fragment afterwards.
    this.target = null;

    target.ivBack = null;
    target.cerImg = null;
    target.lottieCert = null;
    target.saveCert = null;
  }
}
