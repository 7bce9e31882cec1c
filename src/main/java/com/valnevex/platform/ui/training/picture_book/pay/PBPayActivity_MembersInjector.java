/*
 * Assigns a PBPayPresenter to an activity's mPresenter field. It does so either from a given
 * presenter through the static injectMPresenter, which DaggerPBPayComponent uses, or from the held
 * Provider when injectMembers is called.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PBPayActivity_MembersInjector implements MembersInjector<PBPayActivity> {
  private final Provider<PBPayPresenter> mPresenterProvider;

  public PBPayActivity_MembersInjector(Provider<PBPayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PBPayActivity> create(
      Provider<PBPayPresenter> mPresenterProvider) {
    return new PBPayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PBPayActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, so mPresenter must not be made private.
   */
  public static void injectMPresenter(PBPayActivity instance, PBPayPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
