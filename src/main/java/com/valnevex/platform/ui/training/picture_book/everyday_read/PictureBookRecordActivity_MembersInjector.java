/*
 * Sets the activity's injected presenter field: injectMembers takes a presenter from the provider
 * and assigns it, and the static setter lets callers such as the component assign one they built
 * themselves.
 */
package com.valnevex.platform.ui.training.picture_book.everyday_read;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureBookRecordActivity_MembersInjector
    implements MembersInjector<PictureBookRecordActivity> {
  private final Provider<PictureBookRecordPresenter> mPictureBookRecordPresenterProvider;

  public PictureBookRecordActivity_MembersInjector(
      Provider<PictureBookRecordPresenter> mPictureBookRecordPresenterProvider) {
    this.mPictureBookRecordPresenterProvider = mPictureBookRecordPresenterProvider;
  }

  public static MembersInjector<PictureBookRecordActivity> create(
      Provider<PictureBookRecordPresenter> mPictureBookRecordPresenterProvider) {
    return new PictureBookRecordActivity_MembersInjector(mPictureBookRecordPresenterProvider);
  }

  @Override
  public void injectMembers(PictureBookRecordActivity instance) {
    injectMPictureBookRecordPresenter(instance, mPictureBookRecordPresenterProvider.get());
  }

  public static void injectMPictureBookRecordPresenter(
      PictureBookRecordActivity instance,
      PictureBookRecordPresenter mPictureBookRecordPresenter) {
    // Direct assignment works only because the field is package-private and this class shares the
    // activity's package.
    instance.mPictureBookRecordPresenter = mPictureBookRecordPresenter;
  }
}
