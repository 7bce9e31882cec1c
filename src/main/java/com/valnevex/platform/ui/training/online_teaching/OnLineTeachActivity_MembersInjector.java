/*
 * Sets the presenter field of an OnLineTeachActivity from a Provider, so the activity gets its
 * OnLinePresenter when the Dagger component injects it.
 */
package com.valnevex.platform.ui.training.online_teaching;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnLineTeachActivity_MembersInjector implements MembersInjector<OnLineTeachActivity> {
  private final Provider<OnLinePresenter> mPresenterProvider;

  public OnLineTeachActivity_MembersInjector(Provider<OnLinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OnLineTeachActivity> create(
      Provider<OnLinePresenter> mPresenterProvider) {
    return new OnLineTeachActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OnLineTeachActivity instance) {
    // Calls get() on every injection; whether the instance is shared depends on the provider's
    // scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      OnLineTeachActivity instance, OnLinePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
