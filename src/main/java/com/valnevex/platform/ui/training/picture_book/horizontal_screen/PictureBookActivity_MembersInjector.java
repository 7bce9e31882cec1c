/*
 * Assigns a PictureBookPresenter into PictureBookActivity's mPictureBookPresenter field. It does
 * this either from a stored Provider through injectMembers, or directly through the static method
 * that DaggerPictureBookComponent calls.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureBookActivity_MembersInjector implements MembersInjector<PictureBookActivity> {
  private final Provider<PictureBookPresenter> mPictureBookPresenterProvider;

  public PictureBookActivity_MembersInjector(
      Provider<PictureBookPresenter> mPictureBookPresenterProvider) {
    this.mPictureBookPresenterProvider = mPictureBookPresenterProvider;
  }

  public static MembersInjector<PictureBookActivity> create(
      Provider<PictureBookPresenter> mPictureBookPresenterProvider) {
    return new PictureBookActivity_MembersInjector(mPictureBookPresenterProvider);
  }

  @Override
  public void injectMembers(PictureBookActivity instance) {
    // get() is called once per injection, so the provider decides whether instances are shared.
    injectMPictureBookPresenter(instance, mPictureBookPresenterProvider.get());
  }

  public static void injectMPictureBookPresenter(
      PictureBookActivity instance, PictureBookPresenter mPictureBookPresenter) {
    // This is a direct field write, so the field must stay non-private.
    instance.mPictureBookPresenter = mPictureBookPresenter;
  }
}
