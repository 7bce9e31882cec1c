/*
 * Writes a PictureBookSharePresenter into the activity's package-visible field. The instance form
 * takes a Provider and asks it for a presenter on each injectMembers call. The static form takes a
 * ready presenter and is the one the component calls.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureBookShareActivity_MembersInjector implements MembersInjector<PictureBookShareActivity> {
  private final Provider<PictureBookSharePresenter> mPictureBookSharePresenterProvider;

  public PictureBookShareActivity_MembersInjector(
          Provider<PictureBookSharePresenter> mPictureBookSharePresenterProviderParam) {
    this.mPictureBookSharePresenterProvider = mPictureBookSharePresenterProviderParam;
  }

  public static MembersInjector<PictureBookShareActivity> create(
      Provider<PictureBookSharePresenter> mPictureBookSharePresenterProvider) {
    return new PictureBookShareActivity_MembersInjector(
            mPictureBookSharePresenterProvider);
  }

  @Override
  public void injectMembers(PictureBookShareActivity instance) {
    // Calls get() once per injection, so whatever the Provider returns at that moment is assigned.
    injectMPictureBookSharePresenter(instance, mPictureBookSharePresenterProvider.get());
  }

  public static void injectMPictureBookSharePresenter(
          PictureBookShareActivity instance,
          PictureBookSharePresenter mPictureBookSharePresenter) {
    instance.mPictureBookSharePresenter = mPictureBookSharePresenter;
  }
}
