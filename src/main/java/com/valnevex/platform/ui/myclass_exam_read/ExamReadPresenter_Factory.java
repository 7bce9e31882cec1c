/*
 * Creates a new ExamReadPresenter on every get call, taking the repository and the view from their
 * providers at that moment. The presenter's constructor calls setPresenter on the view, so each
 * get also rebinds the view to the newest presenter.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamReadPresenter_Factory implements Factory<ExamReadPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ExamReadContract.View> viewProvider;

  public ExamReadPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ExamReadContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ExamReadPresenter get() {
    // The providers are read in constructor order: the repository first, then the view.
    return newInstance(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static ExamReadPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ExamReadContract.View> viewProvider) {
    return new ExamReadPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static ExamReadPresenter newInstance(DataRepository dataRepository,
      ExamReadContract.View view) {
    // Works without a factory instance, for callers that already hold both dependencies.
    return new ExamReadPresenter(dataRepository, view);
  }
}
