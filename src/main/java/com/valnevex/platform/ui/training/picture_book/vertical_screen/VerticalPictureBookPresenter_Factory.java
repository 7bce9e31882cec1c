/*
 * Builds a VerticalPictureBookPresenter from a repository provider and a view provider. Each get()
 * creates a new presenter, and that presenter registers itself with the view it receives.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerticalPictureBookPresenter_Factory implements Factory<VerticalPictureBookPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<VerticalPictureBookContract.View> mPictureBookViewProvider;

  public VerticalPictureBookPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<VerticalPictureBookContract.View> mPictureBookViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mPictureBookViewProvider = mPictureBookViewProvider;
  }

  @Override
  public VerticalPictureBookPresenter get() {
    // Both providers are asked at the moment of creation, so each presenter gets whatever they
    // supply at that time.
    return new VerticalPictureBookPresenter(
        mDataRepositoryProvider.get(), mPictureBookViewProvider.get());
  }

  public static VerticalPictureBookPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<VerticalPictureBookContract.View> mPictureBookViewProvider) {
    return new VerticalPictureBookPresenter_Factory(mDataRepositoryProvider, mPictureBookViewProvider);
  }

  /**
   * Takes the view as Object and casts it, so passing anything other than a
   * VerticalPictureBookContract.View fails with a ClassCastException.
   */
  public static VerticalPictureBookPresenter newInstance(DataRepository mDataRepository,
      Object mPictureBookView) {
    return new VerticalPictureBookPresenter(mDataRepository, (VerticalPictureBookContract.View) mPictureBookView);
  }
}
