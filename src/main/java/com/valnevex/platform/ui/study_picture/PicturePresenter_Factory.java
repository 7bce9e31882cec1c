/*
 * Builds PicturePresenter instances for the dependency injector from two providers, one for the
 * view and one for the data repository.
 */
package com.valnevex.platform.ui.study_picture;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PicturePresenter_Factory implements Factory<PicturePresenter> {
  private final Provider<PictureContract.View> viewProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public PicturePresenter_Factory(
      Provider<PictureContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public PicturePresenter get() {
    // Each get call pulls values from both providers and constructs a new presenter, so no
    // instance is kept here.
    return new PicturePresenter(viewProvider.get(), dataRepositoryProvider.get());
  }

  public static PicturePresenter_Factory create(
      Provider<PictureContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new PicturePresenter_Factory(viewProvider, dataRepositoryProvider);
  }

  /**
   * Builds a presenter directly from ready objects, skipping the providers.
   */
  public static PicturePresenter newInstance(PictureContract.View view, DataRepository dataRepository) {
    return new PicturePresenter(view, dataRepository);
  }
}
