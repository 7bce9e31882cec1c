/*
 * Builds LaunchPresenter instances from providers of the repository and the view. Each get pulls
 * fresh values from both providers and constructs a new presenter, and that presenter's
 * constructor registers it with the view it received.
 */
package com.valnevex.platform.ui.launch;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchPresenter_Factory implements Factory<LaunchPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<LaunchContract.View> launchViewProvider;

  public LaunchPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<LaunchContract.View> launchViewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.launchViewProvider = launchViewProvider;
  }

  @Override
  public LaunchPresenter get() {
    return new LaunchPresenter(dataRepositoryProvider.get(), launchViewProvider.get());
  }

  public static LaunchPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<LaunchContract.View> launchViewProvider) {
    return new LaunchPresenter_Factory(dataRepositoryProvider, launchViewProvider);
  }

  /**
   * The view arrives as Object and is cast, so anything not implementing LaunchContract.View
   * throws ClassCastException here.
   */
  public static LaunchPresenter newInstance(DataRepository dataRepository, Object launchView) {
    return new LaunchPresenter(dataRepository, (LaunchContract.View) launchView);
  }
}
