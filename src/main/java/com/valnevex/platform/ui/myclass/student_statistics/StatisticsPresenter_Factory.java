/*
 * Creates StatisticsPresenter objects for Dagger. create wraps the repository and view providers
 * once. get then asks both providers for instances on every call and passes them to newInstance,
 * which runs the injected constructor.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatisticsPresenter_Factory implements Factory<StatisticsPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<StatisticsContract.View> viewProvider;

  public StatisticsPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<StatisticsContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public StatisticsPresenter get() {
    // The providers are queried on each get, so whether two presenters share a repository or view
    // depends on how those providers are scoped.
    return newInstance(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static StatisticsPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<StatisticsContract.View> viewProvider) {
    return new StatisticsPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static StatisticsPresenter newInstance(
      DataRepository dataRepository, StatisticsContract.View view) {
    return new StatisticsPresenter(dataRepository, view);
  }
}
