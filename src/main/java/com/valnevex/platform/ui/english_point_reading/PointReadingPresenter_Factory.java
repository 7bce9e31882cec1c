/*
 * Dagger factory that builds PointReadingPresenter from two providers, one for the view and one
 * for the repository. get reads both providers on every call, so each call returns a new
 * presenter, while newInstance builds one directly from values the caller already has.
 */
package com.valnevex.platform.ui.english_point_reading;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointReadingPresenter_Factory implements Factory<PointReadingPresenter> {
  private final Provider<PointReadingContract.View> viewProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public PointReadingPresenter_Factory(
      Provider<PointReadingContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public PointReadingPresenter get() {
    // The providers are queried at call time rather than in the constructor.
    return newInstance(viewProvider.get(), dataRepositoryProvider.get());
  }

  public static PointReadingPresenter_Factory create(
      Provider<PointReadingContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new PointReadingPresenter_Factory(viewProvider, dataRepositoryProvider);
  }

  public static PointReadingPresenter newInstance(
      PointReadingContract.View view, DataRepository dataRepository) {
    return new PointReadingPresenter(view, dataRepository);
  }
}
