/*
 * Sets PointReadingActivity's package-visible presenter field. injectMembers takes a presenter
 * from the Provider, while the static injectMPointReadingPresenter assigns one it is given and is
 * the path DaggerPointReadingComponent calls.
 */
package com.valnevex.platform.ui.english_point_reading;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointReadingActivity_MembersInjector
    implements MembersInjector<PointReadingActivity> {
  private final Provider<PointReadingPresenter> mPointReadingPresenterProvider;

  public PointReadingActivity_MembersInjector(
      Provider<PointReadingPresenter> mPointReadingPresenterProvider) {
    this.mPointReadingPresenterProvider = mPointReadingPresenterProvider;
  }

  public static MembersInjector<PointReadingActivity> create(
      Provider<PointReadingPresenter> mPointReadingPresenterProvider) {
    return new PointReadingActivity_MembersInjector(mPointReadingPresenterProvider);
  }

  @Override
  public void injectMembers(PointReadingActivity instance) {
    // Provider.get() is called once per injection, so each injected activity receives whatever the
    // provider returns at that moment.
    injectMPointReadingPresenter(instance, mPointReadingPresenterProvider.get());
  }

  public static void injectMPointReadingPresenter(
      PointReadingActivity instance, PointReadingPresenter mPointReadingPresenter) {
    instance.mPointReadingPresenter = mPointReadingPresenter;
  }
}
