/*
 * Creates LoginPresenter objects for Dagger injection. get() pulls a fresh DataRepository and view
 * from the two providers on every call and builds a new presenter, which in turn registers with
 * that view; create() only stores the providers, and newInstance() builds a presenter straight
 * from values already at hand.
 */
package com.valnevex.platform.ui.login;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<LoginContract.View> viewProvider;

  public LoginPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<LoginContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<LoginContract.View> viewProvider) {
    return new LoginPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static LoginPresenter newInstance(DataRepository dataRepository, LoginContract.View view) {
    return new LoginPresenter(dataRepository, view);
  }
}
