/*
 * Dagger members injector that fills the activity's mPBProductIntroductionPresenter field.
 * injectMembers asks the provider for a presenter and passes it to the static setter. The setter
 * writes the field directly, which is why that field cannot be private.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PBProductIntroductionActivity_MembersInjector
    implements MembersInjector<PBProductIntroductionActivity> {
  private final Provider<PBProductIntroductionPresenter> mPBProductIntroductionPresenterProvider;

  public PBProductIntroductionActivity_MembersInjector(
      Provider<PBProductIntroductionPresenter> mPBProductIntroductionPresenterProvider) {
    this.mPBProductIntroductionPresenterProvider = mPBProductIntroductionPresenterProvider;
  }

  public static MembersInjector<PBProductIntroductionActivity> create(
      Provider<PBProductIntroductionPresenter> mPBProductIntroductionPresenterProvider) {
    return new PBProductIntroductionActivity_MembersInjector(
        mPBProductIntroductionPresenterProvider);
  }

  @Override
  public void injectMembers(PBProductIntroductionActivity instance) {
    // One provider value is taken per injection, and the activity keeps whichever presenter was
    // written last.
    injectMPBProductIntroductionPresenter(
        instance, mPBProductIntroductionPresenterProvider.get());
  }

  public static void injectMPBProductIntroductionPresenter(
      PBProductIntroductionActivity instance,
      PBProductIntroductionPresenter mPBProductIntroductionPresenter) {
    instance.mPBProductIntroductionPresenter = mPBProductIntroductionPresenter;
  }
}
