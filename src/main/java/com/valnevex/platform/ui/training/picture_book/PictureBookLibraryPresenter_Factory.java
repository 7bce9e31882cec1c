/*
 * Dagger factory that builds a PictureBookLibraryPresenter from two providers, one for the
 * repository and one for the view.
 */
package com.valnevex.platform.ui.training.picture_book;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureBookLibraryPresenter_Factory implements Factory<PictureBookLibraryPresenter> {
  /**
   * Providers are stored rather than their values, so each get() asks them again.
   */
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<PictureBookLibraryContract.View> mPictureBookLibraryViewProvider;

  public PictureBookLibraryPresenter_Factory(Provider<DataRepository> mDataRepositoryProvider,
      Provider<PictureBookLibraryContract.View> mPictureBookLibraryViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mPictureBookLibraryViewProvider = mPictureBookLibraryViewProvider;
  }

  @Override
  public PictureBookLibraryPresenter get() {
    return new PictureBookLibraryPresenter(
        mDataRepositoryProvider.get(), mPictureBookLibraryViewProvider.get());
  }

  public static PictureBookLibraryPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<PictureBookLibraryContract.View> mPictureBookLibraryViewProvider) {
    return new PictureBookLibraryPresenter_Factory(mDataRepositoryProvider, mPictureBookLibraryViewProvider);
  }

  /**
   * The view arrives as Object and is cast to the contract view, so any other type throws
   * ClassCastException here.
   */
  public static PictureBookLibraryPresenter newInstance(
      DataRepository mDataRepository, Object mPictureBookLibraryView) {
    return new PictureBookLibraryPresenter(mDataRepository, (PictureBookLibraryContract.View) mPictureBookLibraryView);
  }
}
