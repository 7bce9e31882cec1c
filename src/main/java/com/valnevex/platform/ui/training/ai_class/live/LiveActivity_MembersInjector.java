/*
 * Writes a LivePresenter into LiveActivity's package-visible mPresenter field, either from a
 * Provider via injectMembers or directly through the static injectMPresenter, which
 * DaggerLiveComponent calls with a presenter it builds itself.
 */
package com.valnevex.platform.ui.training.ai_class.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveActivity_MembersInjector implements MembersInjector<LiveActivity> {
  private final Provider<LivePresenter> mPresenterProvider;

  public LiveActivity_MembersInjector(Provider<LivePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LiveActivity> create(Provider<LivePresenter> mPresenterProvider) {
    return new LiveActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LiveActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LiveActivity instance, LivePresenter mPresenter) {
    // Plain field assignment, so whatever is passed, including null, is stored.
    instance.mPresenter = mPresenter;
  }
}
