/*
 * Dagger factory that creates CertificatePresenter from providers of DataRepository and
 * CertificateContract.View.
 */
package com.valnevex.platform.ui.personal.personal_certificate;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificatePresenter_Factory implements Factory<CertificatePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CertificateContract.View> viewProvider;

  public CertificatePresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<CertificateContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CertificatePresenter get() {
    // Every get() yields a new presenter; its constructor calls view.setPresenter, so the view
    // ends up holding the latest one.
    return new CertificatePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static CertificatePresenter_Factory create(Provider<DataRepository> dataRepositoryProvider,
      Provider<CertificateContract.View> viewProvider) {
    return new CertificatePresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  /**
   * Creates a presenter straight from ready instances without going through the providers.
   */
  public static CertificatePresenter newInstance(DataRepository dataRepository,
      CertificateContract.View view) {
    return new CertificatePresenter(dataRepository, view);
  }
}
