/*
 * Sets ListenActivity's presenter field. injectMembers takes the presenter from a Provider, while
 * DaggerListenComponent calls the static injectMPresenter directly.
 */
package com.valnevex.platform.ui.study_listen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListenActivity_MembersInjector implements MembersInjector<ListenActivity> {
  private final Provider<ListenPresenter> mPresenterProvider;

  public ListenActivity_MembersInjector(Provider<ListenPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ListenActivity> create(Provider<ListenPresenter> mPresenterProvider) {
    return new ListenActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ListenActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-private field directly, since both classes share a package.
   */
  public static void injectMPresenter(ListenActivity instance, ListenPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
