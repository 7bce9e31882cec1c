/*
 * Builds DubbingDisplayPresenter instances for Dagger from two providers, one for the view and one
 * for the data repository. get asks both providers afresh on each call and builds a new presenter
 * every time. create wraps given providers in a factory, and newInstance builds a presenter
 * straight from given values.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DubbingDisplayPresenter_Factory implements Factory<DubbingDisplayPresenter> {
  private final Provider<DubbingDisplayContract.View> mViewProvider;

  private final Provider<DataRepository> mDataRepositoryProvider;

  public DubbingDisplayPresenter_Factory(
      Provider<DubbingDisplayContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {

    this.mViewProvider = mViewProvider;
    this.mDataRepositoryProvider = mDataRepositoryProvider;
  }

  @Override
  public DubbingDisplayPresenter get() {

    // A new presenter per call; the presenter registers itself with the view in its constructor.
    return new DubbingDisplayPresenter(mViewProvider.get(), mDataRepositoryProvider.get());
  }

  public static DubbingDisplayPresenter_Factory create(
      Provider<DubbingDisplayContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {

    return new DubbingDisplayPresenter_Factory(mViewProvider, mDataRepositoryProvider);
  }

  public static DubbingDisplayPresenter newInstance(
      DubbingDisplayContract.View view, DataRepository dataRepository) {

    return new DubbingDisplayPresenter(view, dataRepository);
  }
}
