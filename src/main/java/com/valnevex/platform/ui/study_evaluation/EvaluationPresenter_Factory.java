/*
 * Builds EvaluationPresenter instances for dependency injection. get() pulls a repository and a
 * view from the two providers and constructs a new presenter on each call, so no instance is
 * shared between calls. create() wraps the providers, while newInstance() builds a presenter
 * directly from ready values without any provider.
 */
package com.valnevex.platform.ui.study_evaluation;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaluationPresenter_Factory implements Factory<EvaluationPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<EvaluationContract.View> viewProvider;

  public EvaluationPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<EvaluationContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public EvaluationPresenter get() {
    return new EvaluationPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static EvaluationPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider, Provider<EvaluationContract.View> viewProvider) {
    return new EvaluationPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static EvaluationPresenter newInstance(
      DataRepository dataRepository, EvaluationContract.View view) {
    return new EvaluationPresenter(dataRepository, view);
  }
}
