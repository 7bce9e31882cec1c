/*
 * Builds ExamPresenter instances for Dagger: get() pulls a view and a DataRepository from the two
 * stored providers, and newInstance takes both dependencies directly.
 */
package com.valnevex.platform.ui.myclass_exam;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamPresenter_Factory implements Factory<ExamPresenter> {
  private final Provider<ExamContract.View> viewProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public ExamPresenter_Factory(
      Provider<ExamContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ExamPresenter get() {
    // Nothing is cached, so each call asks both providers again and returns a separate presenter.
    return new ExamPresenter(viewProvider.get(), dataRepositoryProvider.get());
  }

  public static ExamPresenter_Factory create(
      Provider<ExamContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new ExamPresenter_Factory(viewProvider, dataRepositoryProvider);
  }

  public static ExamPresenter newInstance(ExamContract.View view, DataRepository dataRepository) {
    return new ExamPresenter(view, dataRepository);
  }
}
