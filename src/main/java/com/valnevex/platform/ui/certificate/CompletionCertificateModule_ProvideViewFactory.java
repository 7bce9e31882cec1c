/*
 * Dagger factory that supplies the Contract View by delegating to
 * CompletionCertificateModule.provideView. Both get and the static provideView go through the same
 * null check.
 */
package com.valnevex.platform.ui.certificate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompletionCertificateModule_ProvideViewFactory implements Factory<CompletionCertificateContract.View> {
  private final CompletionCertificateModule module;

  public CompletionCertificateModule_ProvideViewFactory(CompletionCertificateModule module) {

    this.module = module;
  }

  @Override
  public CompletionCertificateContract.View get() {
    return provideView(module);
  }

  public static CompletionCertificateModule_ProvideViewFactory create(CompletionCertificateModule module) {
    return new CompletionCertificateModule_ProvideViewFactory(module);
  }

  public static CompletionCertificateContract.View provideView(CompletionCertificateModule instance) {
    // A null View from the module fails here with this message, instead of being injected.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
