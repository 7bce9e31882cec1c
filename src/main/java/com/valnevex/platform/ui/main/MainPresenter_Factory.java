/*
 * Creates MainPresenter instances for Dagger from two providers. get asks each provider for a
 * value on every call, so every call builds a new presenter instead of returning a cached one.
 */
package com.valnevex.platform.ui.main;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<MainContract.View> mainViewProvider;

  public MainPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MainContract.View> mainViewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.mainViewProvider = mainViewProvider;
  }

  @Override
  public MainPresenter get() {
    return new MainPresenter(dataRepositoryProvider.get(), mainViewProvider.get());
  }

  /**
   * create wraps the two providers in a new factory. newInstance builds a presenter directly from
   * ready values, with no provider involved.
   */
  public static MainPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MainContract.View> mainViewProvider) {
    return new MainPresenter_Factory(dataRepositoryProvider, mainViewProvider);
  }

  public static MainPresenter newInstance(DataRepository dataRepository, MainContract.View mainView) {
    return new MainPresenter(dataRepository, mainView);
  }
}
