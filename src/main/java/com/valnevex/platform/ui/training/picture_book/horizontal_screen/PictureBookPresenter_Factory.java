/*
 * Builds PictureBookPresenter objects for Dagger. Each call to get takes a repository and a view
 * from the two providers and passes them to the constructor, so every call returns a new
 * presenter. create wraps the providers in a factory, and newInstance builds a presenter directly
 * from given objects.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureBookPresenter_Factory implements Factory<PictureBookPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;
  private final Provider<PictureBookContract.View> mPictureBookViewProvider;

  public PictureBookPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<PictureBookContract.View> mPictureBookViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mPictureBookViewProvider = mPictureBookViewProvider;
  }

  @Override
  public PictureBookPresenter get() {
    return new PictureBookPresenter(
        mDataRepositoryProvider.get(), mPictureBookViewProvider.get());
  }

  public static PictureBookPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<PictureBookContract.View> mPictureBookViewProvider) {
    return new PictureBookPresenter_Factory(mDataRepositoryProvider, mPictureBookViewProvider);
  }

  public static PictureBookPresenter newInstance(
      DataRepository mDataRepository, Object mPictureBookView) {
    // The view arrives as Object and is cast here, so an argument of any other type fails with
    // ClassCastException.
    return new PictureBookPresenter(mDataRepository, (PictureBookContract.View) mPictureBookView);
  }
}
