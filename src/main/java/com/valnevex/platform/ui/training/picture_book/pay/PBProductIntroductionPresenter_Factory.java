/*
 * Dagger factory for the presenter. get() takes a repository and a view from the providers and
 * constructs a presenter, whose constructor registers itself with that view. create wraps the
 * providers, and newInstance builds a presenter from values already at hand.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PBProductIntroductionPresenter_Factory
    implements Factory<PBProductIntroductionPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<PBProductIntroductionContract.View> mPictureBookViewProvider;

  public PBProductIntroductionPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<PBProductIntroductionContract.View> mPictureBookViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mPictureBookViewProvider = mPictureBookViewProvider;
  }

  @Override
  public PBProductIntroductionPresenter get() {
    // Each call builds a new presenter and so calls setPresenter on the view again.
    return new PBProductIntroductionPresenter(
        mDataRepositoryProvider.get(), mPictureBookViewProvider.get());
  }

  public static PBProductIntroductionPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<PBProductIntroductionContract.View> mPictureBookViewProvider) {
    return new PBProductIntroductionPresenter_Factory(
        mDataRepositoryProvider, mPictureBookViewProvider);
  }

  public static PBProductIntroductionPresenter newInstance(
      DataRepository dataRepository, Object pictureBookView) {
    // The view arrives as Object and is cast here, so a value of another type fails with a
    // ClassCastException.
    return new PBProductIntroductionPresenter(
        dataRepository, (PBProductIntroductionContract.View) pictureBookView);
  }
}
