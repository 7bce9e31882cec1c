/*
 * Builds StudentExamPresenter instances for Dagger. get() asks both providers for a view and a
 * repository on every call and constructs a presenter from them; create() wraps the providers, and
 * newInstance() builds a presenter directly from ready objects.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentExamPresenter_Factory implements Factory<StudentExamPresenter> {
  private final Provider<StudentExamContract.View> viewProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public StudentExamPresenter_Factory(
      Provider<StudentExamContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public StudentExamPresenter get() {
    // Nothing is cached: two get() calls give two presenters, each with its own
    // CompositeDisposable.
    return new StudentExamPresenter(viewProvider.get(), dataRepositoryProvider.get());
  }

  public static StudentExamPresenter_Factory create(
      Provider<StudentExamContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new StudentExamPresenter_Factory(viewProvider, dataRepositoryProvider);
  }

  public static StudentExamPresenter newInstance(
      StudentExamContract.View view, DataRepository dataRepository) {
    return new StudentExamPresenter(view, dataRepository);
  }
}
