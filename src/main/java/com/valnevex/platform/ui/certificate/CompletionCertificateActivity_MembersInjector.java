/*
 * Dagger members injector for CompletionCertificateActivity: it takes a presenter from the
 * provider and writes it into the activity's mPresenter field.
 */
package com.valnevex.platform.ui.certificate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompletionCertificateActivity_MembersInjector
    implements MembersInjector<CompletionCertificateActivity> {
  private final Provider<CompletionCertificatePresenter> mPresenterProvider;

  public CompletionCertificateActivity_MembersInjector(Provider<CompletionCertificatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompletionCertificateActivity> create(Provider<CompletionCertificatePresenter> mPresenterProvider) {
    return new CompletionCertificateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompletionCertificateActivity instance) {
    // Calls the provider's get() on every injection.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CompletionCertificateActivity instance,
      CompletionCertificatePresenter mPresenter) {
    // Assigns the field directly, so mPresenter must stay non-private.
    instance.mPresenter = mPresenter;
  }
}
