/*
 * Dagger factory for SettingPresenter: get() pulls a view and a repository from the two providers
 * and builds a new presenter on each call, while newInstance builds one directly from given
 * instances.
 */
package com.valnevex.platform.ui.personal.personal_setting;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<SettingContract.View> mViewProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public SettingPresenter_Factory(
      Provider<SettingContract.View> mViewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.mViewProvider = mViewProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SettingPresenter get() {
    // Each call makes a new presenter, and its constructor calls setPresenter on the provided
    // view.
    return new SettingPresenter(mViewProvider.get(), dataRepositoryProvider.get());
  }

  public static SettingPresenter_Factory create(
      Provider<SettingContract.View> mViewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new SettingPresenter_Factory(mViewProvider, dataRepositoryProvider);
  }

  public static SettingPresenter newInstance(SettingContract.View mView,
      DataRepository dataRepository) {
    return new SettingPresenter(mView, dataRepository);
  }
}
