/*
 * Writes a RoomLetterPresenter into the activity's mPresenter field, which is why that field is
 * package-visible rather than private.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomLetterActivity_MembersInjector implements MembersInjector<RoomLetterActivity> {
  private final Provider<RoomLetterPresenter> mPresenterProvider;

  public RoomLetterActivity_MembersInjector(Provider<RoomLetterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RoomLetterActivity> create(
      Provider<RoomLetterPresenter> mPresenterProvider) {
    return new RoomLetterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RoomLetterActivity instance) {
    // The provider is asked once for each injected activity.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      RoomLetterActivity instance, RoomLetterPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
