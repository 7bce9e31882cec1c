/*
 * Dagger factory that builds a new presenter on every get call, taking the repository and view
 * from their providers at that moment. create only wraps the providers. newInstance builds a
 * presenter straight from the given objects, casting the second argument to the contract's View.
 */
package com.valnevex.platform.ui.training.picture_book.everyday_read;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureBookRecordPresenter_Factory
    implements Factory<PictureBookRecordPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<PictureBookRecordContract.View> mPictureBookViewProvider;

  public PictureBookRecordPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<PictureBookRecordContract.View> mPictureBookViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mPictureBookViewProvider = mPictureBookViewProvider;
  }

  @Override
  public PictureBookRecordPresenter get() {
    // Every call builds a separate presenter, and each one sets itself as the view's presenter, so
    // the most recent one wins.
    return new PictureBookRecordPresenter(mDataRepositoryProvider.get(), mPictureBookViewProvider.get());
  }

  public static PictureBookRecordPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<PictureBookRecordContract.View> mPictureBookViewProvider) {
    return new PictureBookRecordPresenter_Factory(mDataRepositoryProvider, mPictureBookViewProvider);
  }

  public static PictureBookRecordPresenter newInstance(DataRepository dataRepository, Object instructEnglishView) {
    // Throws ClassCastException if the object is not a PictureBookRecordContract.View.
    return new PictureBookRecordPresenter(dataRepository, (PictureBookRecordContract.View) instructEnglishView);
  }
}
