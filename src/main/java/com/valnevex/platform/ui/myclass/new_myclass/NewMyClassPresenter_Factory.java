/*
 * Supplies NewMyClassPresenter instances for injection from a view provider and a repository
 * provider.
 */
package com.valnevex.platform.ui.myclass.new_myclass;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewMyClassPresenter_Factory implements Factory<NewMyClassPresenter> {
  private final Provider<NewMyClassContract.View> mViewProvider;

  private final Provider<DataRepository> mDataRepositoryProvider;

  public NewMyClassPresenter_Factory(
      Provider<NewMyClassContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    this.mViewProvider = mViewProvider;
    this.mDataRepositoryProvider = mDataRepositoryProvider;
  }

  @Override
  public NewMyClassPresenter get() {
    // Each call builds a new presenter, and its constructor calls setPresenter on the view, so the
    // view receives setPresenter once per call.
    return new NewMyClassPresenter(mViewProvider.get(), mDataRepositoryProvider.get());
  }

  public static NewMyClassPresenter_Factory create(
      Provider<NewMyClassContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    return new NewMyClassPresenter_Factory(mViewProvider, mDataRepositoryProvider);
  }

  /**
   * Does the same as get, but takes the values directly instead of through providers.
   */
  public static NewMyClassPresenter newInstance(
      NewMyClassContract.View mView, DataRepository mDataRepository) {
    return new NewMyClassPresenter(mView, mDataRepository);
  }
}
