/*
 * Assigns WhiteBoardDetailsActivity's mPresenter field from a provider. injectMembers asks the
 * provider for a presenter each time it runs. The static injectMPresenter lets a caller assign a
 * presenter it already holds. Because the field is written directly, it must not be private.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhiteBoardDetailsActivity_MembersInjector implements MembersInjector<WhiteBoardDetailsActivity> {
  private final Provider<WhiteBoardPresenter> mPresenterProvider;

  public WhiteBoardDetailsActivity_MembersInjector(Provider<WhiteBoardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WhiteBoardDetailsActivity> create(
      Provider<WhiteBoardPresenter> mPresenterProvider) {
    return new WhiteBoardDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WhiteBoardDetailsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WhiteBoardDetailsActivity instance,
      WhiteBoardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
