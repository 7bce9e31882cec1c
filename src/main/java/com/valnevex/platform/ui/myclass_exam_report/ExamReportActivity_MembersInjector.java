/*
 * Assigns an ExamReportPresenter to an ExamReportActivity's mPresenter field. It does this either
 * through injectMembers, using a stored provider, or directly through the static injectMPresenter.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamReportActivity_MembersInjector implements MembersInjector<ExamReportActivity> {
  private final Provider<ExamReportPresenter> mPresenterProvider;

  public ExamReportActivity_MembersInjector(Provider<ExamReportPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExamReportActivity> create(Provider<ExamReportPresenter> mPresenterProvider) {
    return new ExamReportActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExamReportActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, which compiles only because mPresenter is not private and this
   * class is in the activity's package.
   */
  public static void injectMPresenter(ExamReportActivity instance, ExamReportPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
