/*
 * Builds CoveringPresenter instances for Dagger. get() pulls a view and a DataRepository from the
 * two providers on each call, so every call yields a new presenter; newInstance does the same from
 * values already in hand.
 */
package com.valnevex.platform.ui.training.cover_version.covering;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CoveringPresenter_Factory implements Factory<CoveringPresenter> {
  private final Provider<CoveringContract.View> mViewProvider;

  private final Provider<DataRepository> mDataRepositoryProvider;

  public CoveringPresenter_Factory(
      Provider<CoveringContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    this.mViewProvider = mViewProvider;
    this.mDataRepositoryProvider = mDataRepositoryProvider;
  }

  @Override
  public CoveringPresenter get() {
    return new CoveringPresenter(mViewProvider.get(), mDataRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static CoveringPresenter_Factory create(
      Provider<CoveringContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    return new CoveringPresenter_Factory(mViewProvider, mDataRepositoryProvider);
  }

  public static CoveringPresenter newInstance(
      CoveringContract.View view, DataRepository dataRepository) {
    return new CoveringPresenter(view, dataRepository);
  }
}
