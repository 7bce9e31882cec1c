/*
 * Dagger factory that builds a new PayPresenter on every get, fetching the DataRepository and the
 * PayContract.View from their providers each time. The static newInstance takes both directly.
 * Because PayPresenter's constructor calls setPresenter on the view, each get also calls back into
 * that view.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayPresenter_Factory implements Factory<PayPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<PayContract.View> viewProvider;

  public PayPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<PayContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PayPresenter get() {
    return newInstance(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static PayPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider, Provider<PayContract.View> viewProvider) {
    return new PayPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static PayPresenter newInstance(DataRepository dataRepository, PayContract.View view) {
    return new PayPresenter(dataRepository, view);
  }
}
