/*
 * Dagger member injector for LoginActivity: each injectMembers call takes a value from the
 * provider and writes it to the activity's presenter field, which must not be private for this
 * class to reach it.
 */
package com.valnevex.platform.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the package-private mPresenter field of LoginActivity.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Provider.get runs on every call, so the provider's scope decides whether the presenter is
    // shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LoginActivity instance, LoginPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
