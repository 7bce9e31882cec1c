/*
 * Builds DubbingPresenter for dependency injection: get pulls a DataRepository and a View from the
 * two providers and returns a new presenter on every call, while newInstance takes both objects
 * directly.
 */
package com.valnevex.platform.ui.training.dubbing;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DubbingPresenter_Factory implements Factory<DubbingPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<DubbingContract.View> viewProvider;

  public DubbingPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<DubbingContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public DubbingPresenter get() {
    // Nothing is cached, so each get call yields a new presenter that registers itself with the
    // view it receives.
    return new DubbingPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static DubbingPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<DubbingContract.View> viewProvider) {
    return new DubbingPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static DubbingPresenter newInstance(DataRepository dataRepository, DubbingContract.View view) {
    return new DubbingPresenter(dataRepository, view);
  }
}
