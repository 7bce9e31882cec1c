/*
 * Builds TrainingPresenter objects for Dagger. The factory keeps a repository provider and a view
 * provider, and each get() call asks both for a value and passes them to the presenter
 * constructor. The static create method wraps the providers, and newInstance builds a presenter
 * from values already in hand.
 */
package com.valnevex.platform.ui.training;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingPresenter_Factory implements Factory<TrainingPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<TrainingContract.View> viewProvider;

  public TrainingPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<TrainingContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public TrainingPresenter get() {
    // Both providers are queried on every call, so their own scoping decides whether the
    // presenters share a repository or view.
    return new TrainingPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static TrainingPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<TrainingContract.View> viewProvider) {
    return new TrainingPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static TrainingPresenter newInstance(
      DataRepository dataRepository, TrainingContract.View view) {
    return new TrainingPresenter(dataRepository, view);
  }
}
