/*
 * Builds RoomLetterPresenter from two providers. get queries both providers again on each call and
 * always constructs a new presenter; whether the view and repository objects are shared depends on
 * what those providers return. newInstance skips the providers and takes the dependencies
 * directly.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomLetterPresenter_Factory implements Factory<RoomLetterPresenter> {
  /**
   * Supplies the view passed as the presenter's first constructor argument.
   */
  private final Provider<RoomLetterContract.View> viewProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public RoomLetterPresenter_Factory(
      Provider<RoomLetterContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public RoomLetterPresenter get() {
    // Argument order follows the constructor: the view first, then the repository.
    return new RoomLetterPresenter(viewProvider.get(), dataRepositoryProvider.get());
  }

  public static RoomLetterPresenter_Factory create(
      Provider<RoomLetterContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new RoomLetterPresenter_Factory(viewProvider, dataRepositoryProvider);
  }

  public static RoomLetterPresenter newInstance(
      RoomLetterContract.View view, DataRepository dataRepository) {
    return new RoomLetterPresenter(view, dataRepository);
  }
}
