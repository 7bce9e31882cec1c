/*
 * Factory that builds a new ReadPresenter on every get call, drawing the view and the repository
 * from their providers each time.
 */
package com.valnevex.platform.ui.study_read;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadPresenter_Factory implements Factory<ReadPresenter> {
  private final Provider<ReadContract.View> mViewProvider;

  private final Provider<DataRepository> mDataRepositoryProvider;

  public ReadPresenter_Factory(
      Provider<ReadContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    this.mViewProvider = mViewProvider;
    this.mDataRepositoryProvider = mDataRepositoryProvider;
  }

  @Override
  public ReadPresenter get() {
    // Each call makes a separate presenter, and its constructor registers that presenter with the
    // view through setPresenter.
    return new ReadPresenter(mViewProvider.get(), mDataRepositoryProvider.get());
  }

  public static ReadPresenter_Factory create(
      Provider<ReadContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    return new ReadPresenter_Factory(mViewProvider, mDataRepositoryProvider);
  }

  /**
   * Builds a presenter directly from the given values, without providers, with the same
   * setPresenter side effect.
   */
  public static ReadPresenter newInstance(ReadContract.View mView, DataRepository mDataRepository) {
    return new ReadPresenter(mView, mDataRepository);
  }
}
