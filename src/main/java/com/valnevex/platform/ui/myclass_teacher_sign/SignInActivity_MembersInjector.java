/*
 * Sets SignInActivity's mPresenter field from a Provider. injectMembers draws one presenter from
 * the provider on each call, and injectMPresenter assigns it directly to the package-visible
 * field.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<SignInPresenter> mPresenterProvider;

  public SignInActivity_MembersInjector(Provider<SignInPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignInActivity> create(
      Provider<SignInPresenter> mPresenterProvider) {
    return new SignInActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SignInActivity instance, SignInPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
