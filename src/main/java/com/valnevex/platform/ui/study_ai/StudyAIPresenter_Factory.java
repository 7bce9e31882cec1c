/*
 * Builds StudyAIPresenter for dependency injection from a provider of the view and a provider of
 * DataRepository, asking both providers again on every get() call.
 */
package com.valnevex.platform.ui.study_ai;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyAIPresenter_Factory implements Factory<StudyAIPresenter> {
  private final Provider<StudyAIContract.View> viewProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public StudyAIPresenter_Factory(
      Provider<StudyAIContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public StudyAIPresenter get() {
    // Each call creates a fresh presenter from whatever the providers return at that moment;
    // nothing is cached here.
    return new StudyAIPresenter(viewProvider.get(), dataRepositoryProvider.get());
  }

  public static StudyAIPresenter_Factory create(
      Provider<StudyAIContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new StudyAIPresenter_Factory(viewProvider, dataRepositoryProvider);
  }

  /**
   * Builds a presenter directly from ready objects, without going through any provider.
   */
  public static StudyAIPresenter newInstance(StudyAIContract.View view,
      DataRepository dataRepository) {
    return new StudyAIPresenter(view, dataRepository);
  }
}
