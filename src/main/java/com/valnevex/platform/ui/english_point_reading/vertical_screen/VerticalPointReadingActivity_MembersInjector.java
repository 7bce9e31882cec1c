package com.valnevex.platform.ui.english_point_reading.vertical_screen;

import com.valnevex.platform.ui.english_point_reading.PointReadingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field from a provider: injectMembers asks the provider for a
 * presenter on every call and passes it to the static injector. The static method can also be
 * called directly with an existing presenter. create() only wraps the provider, so no presenter is
 * produced until injectMembers runs.
 */
public final class VerticalPointReadingActivity_MembersInjector implements MembersInjector<VerticalPointReadingActivity> {
  private final Provider<PointReadingPresenter> mPointReadingPresenterProvider;

  public VerticalPointReadingActivity_MembersInjector(
      Provider<PointReadingPresenter> mPointReadingPresenterProvider) {
    this.mPointReadingPresenterProvider = mPointReadingPresenterProvider;
  }

  public static MembersInjector<VerticalPointReadingActivity> create(
      Provider<PointReadingPresenter> mPointReadingPresenterProvider) {
    return new VerticalPointReadingActivity_MembersInjector(mPointReadingPresenterProvider);
  }

  @Override
  public void injectMembers(VerticalPointReadingActivity instance) {
    // A new get() runs on each injection, so whether repeated injections share one presenter
    // depends on the provider's scoping.
    injectMPointReadingPresenter(instance, mPointReadingPresenterProvider.get());
  }

  public static void injectMPointReadingPresenter(
      VerticalPointReadingActivity instance, PointReadingPresenter mPointReadingPresenter) {
    instance.mPointReadingPresenter = mPointReadingPresenter;
  }
}
