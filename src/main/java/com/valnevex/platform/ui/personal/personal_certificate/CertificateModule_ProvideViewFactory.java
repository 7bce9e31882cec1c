/*
 * Dagger factory that asks CertificateModule for the certificate view and rejects a null result.
 */
package com.valnevex.platform.ui.personal.personal_certificate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificateModule_ProvideViewFactory implements Factory<CertificateContract.View> {
  private final CertificateModule module;

  public CertificateModule_ProvideViewFactory(CertificateModule module) {
    this.module = module;
  }

  @Override
  public CertificateContract.View get() {
    // The module's view must be non-null; a null view fails here with this message instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CertificateModule_ProvideViewFactory create(CertificateModule module) {
    return new CertificateModule_ProvideViewFactory(module);
  }

  /**
   * Same null check as get(), for a module instance passed in directly.
   */
  public static CertificateContract.View provideView(CertificateModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
