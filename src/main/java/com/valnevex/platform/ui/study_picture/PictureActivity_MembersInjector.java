/*
 * Writes a PicturePresenter into PictureActivity's injected field, either pulled from a provider
 * by injectMembers or passed in directly through the static injectPicturePresenter, which
 * DaggerPictureComponent calls.
 */
package com.valnevex.platform.ui.study_picture;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureActivity_MembersInjector
    implements MembersInjector<PictureActivity> {
  private final Provider<PicturePresenter> picturePresenterProvider;

  public PictureActivity_MembersInjector(Provider<PicturePresenter> picturePresenterProvider) {
    this.picturePresenterProvider = picturePresenterProvider;
  }

  public static MembersInjector<PictureActivity> create(
      Provider<PicturePresenter> picturePresenterProvider) {
    return new PictureActivity_MembersInjector(picturePresenterProvider);}

  @Override
  public void injectMembers(PictureActivity instance) {
    // The provider is asked again on every call, so whether activities share a presenter depends
    // on that provider.
    injectPicturePresenter(instance, picturePresenterProvider.get());
  }

  public static void injectPicturePresenter(
      PictureActivity instance, PicturePresenter picturePresenter) {
    instance.picturePresenter = picturePresenter;
  }
}
