/*
 * Builds InfoPresenter instances for Dagger from two providers: get asks each provider for its
 * current value and constructs a new presenter, so each call yields a separate InfoPresenter that
 * registers itself with the View it receives.
 */
package com.valnevex.platform.ui.personal.personal_info;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoPresenter_Factory implements Factory<InfoPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<InfoContract.View> mViewProvider;

  public InfoPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<InfoContract.View> mViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public InfoPresenter get() {
    // Both providers are queried on every call; nothing is cached here.
    return newInstance(mDataRepositoryProvider.get(), mViewProvider.get());
  }

  public static InfoPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<InfoContract.View> mViewProvider) {
    return new InfoPresenter_Factory(mDataRepositoryProvider, mViewProvider);
  }

  /**
   * Usable without providers; the constructor it calls immediately calls setPresenter on the given
   * view.
   */
  public static InfoPresenter newInstance(DataRepository dataRepository, InfoContract.View view) {
    return new InfoPresenter(dataRepository, view);
  }
}
