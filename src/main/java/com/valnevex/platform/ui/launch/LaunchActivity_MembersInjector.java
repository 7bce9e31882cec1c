/*
 * Assigns a LaunchPresenter into a LaunchActivity's injected field, either pulling one from a
 * Provider through injectMembers or taking a ready instance through the static method the
 * component calls.
 */
package com.valnevex.platform.ui.launch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<LaunchPresenter> mLaunchPresenterProvider;

  public LaunchActivity_MembersInjector(Provider<LaunchPresenter> mLaunchPresenterProvider) {
    this.mLaunchPresenterProvider = mLaunchPresenterProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<LaunchPresenter> mLaunchPresenterProvider) {
    return new LaunchActivity_MembersInjector(mLaunchPresenterProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    injectMLaunchPresenter(instance, mLaunchPresenterProvider.get());
  }

  public static void injectMLaunchPresenter(
      LaunchActivity instance, LaunchPresenter mLaunchPresenter) {
    // This is a direct field write, so mLaunchPresenter must stay non-private and in this package.
    instance.mLaunchPresenter = mLaunchPresenter;
  }
}
