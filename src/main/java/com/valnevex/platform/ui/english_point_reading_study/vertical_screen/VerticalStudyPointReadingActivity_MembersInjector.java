/*
 * Assigns a PointReadingPresenter to the activity's package-visible field, either from a stored
 * Provider through injectMembers or directly through the static injectMPointReadingPresenter,
 * which DaggerVerticalStudyPointReadingComponent calls.
 */
package com.valnevex.platform.ui.english_point_reading_study.vertical_screen;

import com.valnevex.platform.ui.english_point_reading.PointReadingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerticalStudyPointReadingActivity_MembersInjector implements MembersInjector<VerticalStudyPointReadingActivity> {
  private final Provider<PointReadingPresenter> mPointReadingPresenterProvider;

  public VerticalStudyPointReadingActivity_MembersInjector(
      Provider<PointReadingPresenter> mPointReadingPresenterProvider) {
    this.mPointReadingPresenterProvider = mPointReadingPresenterProvider;
  }

  public static MembersInjector<VerticalStudyPointReadingActivity> create(
      Provider<PointReadingPresenter> mPointReadingPresenterProvider) {
    return new VerticalStudyPointReadingActivity_MembersInjector(mPointReadingPresenterProvider);
  }

  @Override
  public void injectMembers(VerticalStudyPointReadingActivity instance) {
    // Calls get() on every injection, so whether the presenter is new or shared depends on the
    // provider given to create.
    injectMPointReadingPresenter(instance, mPointReadingPresenterProvider.get());
  }

  public static void injectMPointReadingPresenter(VerticalStudyPointReadingActivity instance,
      PointReadingPresenter mPointReadingPresenter) {
    instance.mPointReadingPresenter = mPointReadingPresenter;
  }
}
