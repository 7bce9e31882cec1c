/*
 * Builds StudyPresenter instances. get asks each provider for a value on every call and passes
 * both to the constructor, so each get yields a new presenter, which registers itself with
 * whatever view the view provider returns. create only wraps the providers; newInstance skips
 * providers and takes the arguments directly.
 */
package com.valnevex.platform.ui.study;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyPresenter_Factory implements Factory<StudyPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<StudyContract.View> studyViewProvider;

  public StudyPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<StudyContract.View> studyViewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.studyViewProvider = studyViewProvider;
  }

  @Override
  public StudyPresenter get() {
    // The repository is fetched before the view, in the constructor's parameter order.
    return new StudyPresenter(dataRepositoryProvider.get(), studyViewProvider.get());
  }

  public static StudyPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<StudyContract.View> studyViewProvider) {
    return new StudyPresenter_Factory(dataRepositoryProvider, studyViewProvider);
  }

  /** Proxies {@link StudyPresenter#StudyPresenter(DataRepository, StudyContract.View)}. */
  public static StudyPresenter newInstance(
      DataRepository dataRepository, StudyContract.View studyView) {
    return new StudyPresenter(dataRepository, studyView);
  }
}
