/*
 * Sets the presenter field of a PlayBackActivity, either from a Provider through injectMembers or
 * directly through the static injectMPresenter that the component calls.
 */
package com.valnevex.platform.ui.training.ai_class.playback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayBackActivity_MembersInjector implements MembersInjector<PlayBackActivity> {
  private final Provider<PlayBackPresenter> mPresenterProvider;

  public PlayBackActivity_MembersInjector(Provider<PlayBackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlayBackActivity> create(
      Provider<PlayBackPresenter> mPresenterProvider) {
    return new PlayBackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlayBackActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly from another class, so the field must stay non-private.
   */
  public static void injectMPresenter(PlayBackActivity instance, PlayBackPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
