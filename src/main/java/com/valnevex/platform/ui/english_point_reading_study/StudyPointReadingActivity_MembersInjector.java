/*
 * Puts a PointReadingPresenter into the activity's injected field. injectMembers pulls a presenter
 * from the provider on each call, while the static injectMPointReadingPresenter takes one
 * directly; the component uses the static form with a presenter it built itself. The assignment
 * writes the field directly, so that field cannot be private.
 */
package com.valnevex.platform.ui.english_point_reading_study;

import com.valnevex.platform.ui.english_point_reading.PointReadingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyPointReadingActivity_MembersInjector implements MembersInjector<StudyPointReadingActivity> {
  /**
   * Supplies the presenter only when injectMembers runs, not at construction.
   */
  private final Provider<PointReadingPresenter> mPointReadingPresenterProvider;

  public StudyPointReadingActivity_MembersInjector(
      Provider<PointReadingPresenter> mPointReadingPresenterProvider) {
    this.mPointReadingPresenterProvider = mPointReadingPresenterProvider;
  }

  public static MembersInjector<StudyPointReadingActivity> create(Provider<PointReadingPresenter> mPointReadingPresenterProvider) {
    return new StudyPointReadingActivity_MembersInjector(mPointReadingPresenterProvider);
  }

  @Override
  public void injectMembers(StudyPointReadingActivity instance) {
    injectMPointReadingPresenter(instance, mPointReadingPresenterProvider.get());
  }

  public static void injectMPointReadingPresenter(StudyPointReadingActivity instance, PointReadingPresenter mPointReadingPresenter) {
    instance.mPointReadingPresenter = mPointReadingPresenter;
  }
}
