/*
 * Stores a NewMyClassPresenter in a NewMyRoomActivity's mPresenter field. It does so either from a
 * provider through injectMembers, or directly through the static injectMPresenter that
 * DaggerNewMyClassComponent calls.
 */
package com.valnevex.platform.ui.myclass.new_myclass;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMyRoomActivity_MembersInjector
    implements MembersInjector<NewMyRoomActivity> {
  private final Provider<NewMyClassPresenter> mPresenterProvider;

  public NewMyRoomActivity_MembersInjector(Provider<NewMyClassPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewMyRoomActivity> create(
      Provider<NewMyClassPresenter> mPresenterProvider) {
    return new NewMyRoomActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewMyRoomActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      NewMyRoomActivity instance, NewMyClassPresenter mPresenter) {
    // A plain field assignment, so the field cannot be private, and every injection overwrites the
    // previous presenter.
    instance.mPresenter = mPresenter;
  }
}
