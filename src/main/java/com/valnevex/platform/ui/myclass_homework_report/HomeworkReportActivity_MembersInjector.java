/*
 * Dagger members injector that writes a presenter into the reportPresenter field of a
 * HomeworkReportActivity.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkReportActivity_MembersInjector implements MembersInjector<HomeworkReportActivity> {
  private final Provider<HomeworkReportPresenter> reportPresenterProvider;

  public HomeworkReportActivity_MembersInjector(
      Provider<HomeworkReportPresenter> reportPresenterProvider) {
    this.reportPresenterProvider = reportPresenterProvider;
  }

  public static MembersInjector<HomeworkReportActivity> create(
      Provider<HomeworkReportPresenter> reportPresenterProvider) {
    return new HomeworkReportActivity_MembersInjector(reportPresenterProvider);
  }

  @Override
  public void injectMembers(HomeworkReportActivity instance) {
    // Asks the provider for a presenter on each call, so each injected activity gets what the
    // provider returns at that moment.
    injectReportPresenter(instance, reportPresenterProvider.get());
  }

  public static void injectReportPresenter(HomeworkReportActivity instance,
      HomeworkReportPresenter reportPresenter) {
    // Direct field write; it works only because the field is package-private and this class shares
    // its package.
    instance.reportPresenter = reportPresenter;
  }
}
