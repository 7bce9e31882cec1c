/*
 * Dagger factory that builds a new PictureBookSharePresenter on every get from the repository and
 * view its two providers return. Since the presenter's constructor calls setPresenter, each get
 * also rebinds the view to the newest presenter.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen.share;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureBookSharePresenter_Factory implements Factory<PictureBookSharePresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<PictureBookShareContract.View> mPictureBookShareViewProvider;

  public PictureBookSharePresenter_Factory(Provider<DataRepository> mDataRepositoryProvider, Provider<PictureBookShareContract.View> mPictureBookShareViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mPictureBookShareViewProvider = mPictureBookShareViewProvider;
  }

  @Override
  public PictureBookSharePresenter get() {
    return new PictureBookSharePresenter(mDataRepositoryProvider.get(), mPictureBookShareViewProvider.get());
  }

  public static PictureBookSharePresenter_Factory create(Provider<DataRepository> mDataRepositoryProvider, Provider<PictureBookShareContract.View> mPictureBookShareViewProvider) {
    return new PictureBookSharePresenter_Factory(mDataRepositoryProvider, mPictureBookShareViewProvider);
  }

  /**
   * The view arrives as Object and is cast, so a value not implementing
   * PictureBookShareContract.View fails here with ClassCastException.
   */
  public static PictureBookSharePresenter newInstance(DataRepository mDataRepository, Object mPictureBookShareView) {
    return new PictureBookSharePresenter(mDataRepository, (PictureBookShareContract.View) mPictureBookShareView);
  }
}
