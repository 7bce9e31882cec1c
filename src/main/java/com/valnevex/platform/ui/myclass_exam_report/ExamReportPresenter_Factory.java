/*
 * Builds an ExamReportPresenter from a view provider and a repository provider. get() asks both
 * providers again and constructs a new presenter on every call. The static newInstance skips the
 * providers and calls the constructor directly. Either way, the constructor's setPresenter
 * callback reaches the view immediately.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamReportPresenter_Factory implements Factory<ExamReportPresenter> {
  private final Provider<ExamReportContract.View> viewProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public ExamReportPresenter_Factory(
      Provider<ExamReportContract.View> viewProvider, Provider<DataRepository> dataRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ExamReportPresenter get() {
    return new ExamReportPresenter(viewProvider.get(), dataRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get() is called.
   */
  public static ExamReportPresenter_Factory create(
      Provider<ExamReportContract.View> viewProvider, Provider<DataRepository> dataRepositoryProvider) {
    return new ExamReportPresenter_Factory(viewProvider, dataRepositoryProvider);
  }

  /**
   * Takes ready values instead of providers, so the caller decides where the view and repository
   * come from.
   */
  public static ExamReportPresenter newInstance(ExamReportContract.View view, DataRepository dataRepository) {
    return new ExamReportPresenter(view, dataRepository);
  }
}
