/*
 * Creates WordStudyReportPresenter instances for Dagger from a repository provider and a view
 * provider. get asks both providers again on every call and constructs a new presenter. Because of
 * that, each call also registers a new presenter with the view through the constructor. create
 * wraps the two providers, and newInstance builds a presenter straight from ready values.
 */
package com.valnevex.platform.ui.training.word.report;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordStudyReportPresenter_Factory implements Factory<WordStudyReportPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<WordStudyReportContract.View> viewProvider;

  public WordStudyReportPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<WordStudyReportContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public WordStudyReportPresenter get() {
    // The repository is fetched before the view, matching the constructor's parameter order.
    return new WordStudyReportPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static WordStudyReportPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<WordStudyReportContract.View> viewProvider) {
    return new WordStudyReportPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  /**
   * Builds a presenter from values the caller already holds, without going through any provider.
   */
  public static WordStudyReportPresenter newInstance(DataRepository dataRepository,
      WordStudyReportContract.View view) {
    return new WordStudyReportPresenter(dataRepository, view);
  }
}
