/*
 * Builds VerticalPictureBookSharePresenter for Dagger from two providers, one for the
 * DataRepository and one for the share view. get asks both providers and constructs a new
 * presenter on each call. Because the constructor calls setPresenter, each call also registers
 * that new presenter with the view.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen.share;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerticalPictureBookSharePresenter_Factory
    implements Factory<VerticalPictureBookSharePresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<VerticalPictureBookShareContract.View> mPictureBookViewProvider;

  public VerticalPictureBookSharePresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<VerticalPictureBookShareContract.View> mPictureBookViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mPictureBookViewProvider = mPictureBookViewProvider;
  }

  @Override
  public VerticalPictureBookSharePresenter get() {
    return new VerticalPictureBookSharePresenter(
        mDataRepositoryProvider.get(), mPictureBookViewProvider.get());
  }

  public static VerticalPictureBookSharePresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<VerticalPictureBookShareContract.View> mPictureBookViewProvider) {
    return new VerticalPictureBookSharePresenter_Factory(
        mDataRepositoryProvider, mPictureBookViewProvider);
  }

  /**
   * Takes the view as Object and casts it, so passing anything that is not a
   * VerticalPictureBookShareContract.View fails with ClassCastException here.
   */
  public static VerticalPictureBookSharePresenter newInstance(
      DataRepository dataRepository, Object pictureBookView) {
    return new VerticalPictureBookSharePresenter(
        dataRepository, (VerticalPictureBookShareContract.View) pictureBookView);
  }
}
