/*
 * Writes a VerticalPictureBookSharePresenter into the activity's package-visible field. The
 * component calls the static injectMPictureBookSharePresenter directly with a presenter it has
 * just built. injectMembers instead takes a fresh value from the stored Provider on every call.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerticalPictureBookShareActivity_MembersInjector
    implements MembersInjector<VerticalPictureBookShareActivity> {
  private final Provider<VerticalPictureBookSharePresenter> mPictureBookSharePresenterProvider;

  public VerticalPictureBookShareActivity_MembersInjector(
      Provider<VerticalPictureBookSharePresenter> mPictureBookSharePresenterProvider) {
    this.mPictureBookSharePresenterProvider = mPictureBookSharePresenterProvider;
  }

  public static MembersInjector<VerticalPictureBookShareActivity> create(
      Provider<VerticalPictureBookSharePresenter> mPictureBookSharePresenterProvider) {
    return new VerticalPictureBookShareActivity_MembersInjector(mPictureBookSharePresenterProvider);
  }

  @Override
  public void injectMembers(VerticalPictureBookShareActivity instance) {
    injectMPictureBookSharePresenter(instance, mPictureBookSharePresenterProvider.get());
  }

  public static void injectMPictureBookSharePresenter(
      VerticalPictureBookShareActivity instance,
      VerticalPictureBookSharePresenter mPictureBookSharePresenter) {
    // A plain assignment that replaces any earlier presenter. It only compiles because the field
    // is not private.
    instance.mPictureBookSharePresenter = mPictureBookSharePresenter;
  }
}
