/*
 * Dagger members injector for ShankaActivity that writes a presenter into its mShankaPresenter
 * field. injectMembers takes a presenter from the provider on each call. The static
 * injectMShankaPresenter lets DaggerShankaComponent assign a presenter it built itself.
 */
package com.valnevex.platform.ui.shanka;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShankaActivity_MembersInjector implements MembersInjector<ShankaActivity> {
  private final Provider<ShankaPresenter> mShankaPresenterProvider;

  public ShankaActivity_MembersInjector(Provider<ShankaPresenter> mShankaPresenterProvider) {
    this.mShankaPresenterProvider = mShankaPresenterProvider;
  }

  public static MembersInjector<ShankaActivity> create(
      Provider<ShankaPresenter> mShankaPresenterProvider) {
    return new ShankaActivity_MembersInjector(mShankaPresenterProvider);
  }

  @Override
  public void injectMembers(ShankaActivity instance) {
    injectMShankaPresenter(instance, mShankaPresenterProvider.get());
  }

  public static void injectMShankaPresenter(
      ShankaActivity instance, ShankaPresenter mShankaPresenter) {
    instance.mShankaPresenter = mShankaPresenter;
  }
}
