/*
 * Dagger factory that builds a PBPayPresenter from a DataRepository and a PBPayContract.View.
 * get() pulls both values from their providers on every call, so each call constructs a new
 * presenter. create wraps the two providers, and newInstance builds a presenter straight from
 * values the caller already holds.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PBPayPresenter_Factory implements Factory<PBPayPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<PBPayContract.View> viewProvider;

  public PBPayPresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<PBPayContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PBPayPresenter get() {
    return new PBPayPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static PBPayPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider, Provider<PBPayContract.View> viewProvider) {
    return new PBPayPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static PBPayPresenter newInstance(
      DataRepository dataRepository, PBPayContract.View view) {
    return new PBPayPresenter(dataRepository, view);
  }
}
