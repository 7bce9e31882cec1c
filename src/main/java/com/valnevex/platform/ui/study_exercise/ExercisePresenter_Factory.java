/*
 * Builds ExercisePresenter instances for injection. Each get() takes the repository and view from
 * the two providers and calls the constructor, which also registers the presenter with the view.
 * create wraps the providers, and newInstance builds a presenter straight from given objects.
 */
package com.valnevex.platform.ui.study_exercise;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExercisePresenter_Factory implements Factory<ExercisePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ExerciseContract.View> viewProvider;

  public ExercisePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ExerciseContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ExercisePresenter get() {
    // The providers are queried on every get(), so each call constructs a new presenter.
    return new ExercisePresenter(
        dataRepositoryProvider.get(), viewProvider.get());
  }

  public static ExercisePresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ExerciseContract.View> viewProvider) {
    return new ExercisePresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static ExercisePresenter newInstance(
      DataRepository dataRepository, ExerciseContract.View view) {
    return new ExercisePresenter(dataRepository, view);
  }
}
