/*
 * Puts a StudyReportPresenter into the activity's injected field. injectMembers pulls a value from
 * the provider on each call. The static method assigns a given presenter directly, and
 * DaggerStudyReportComponent uses that path.
 */
package com.valnevex.platform.ui.training.picture_book.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyReportActivity_MembersInjector implements MembersInjector<StudyReportActivity> {
  private final Provider<StudyReportPresenter> mStudyReportPresenterProvider;

  public StudyReportActivity_MembersInjector(
      Provider<StudyReportPresenter> mStudyReportPresenterProvider) {
    this.mStudyReportPresenterProvider = mStudyReportPresenterProvider;
  }

  public static MembersInjector<StudyReportActivity> create(
      Provider<StudyReportPresenter> mStudyReportPresenterProvider) {
    return new StudyReportActivity_MembersInjector(mStudyReportPresenterProvider);
  }

  @Override
  public void injectMembers(StudyReportActivity instance) {
    injectMStudyReportPresenter(instance, mStudyReportPresenterProvider.get());
  }

  public static void injectMStudyReportPresenter(StudyReportActivity instance,
      StudyReportPresenter mStudyReportPresenter) {
    // This writes the field directly, so the field must not be private for this code to compile.
    instance.mStudyReportPresenter = mStudyReportPresenter;
  }
}
