/*
 * Field injector for SpeakActivity. It writes a SpeakPresenter into the activity's mPresenter,
 * either fetched from a Provider in injectMembers or passed straight to the static
 * injectMPresenter, which is the path DaggerSpeakComponent calls.
 */
package com.valnevex.platform.ui.study_speak;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeakActivity_MembersInjector implements MembersInjector<SpeakActivity> {
  private final Provider<SpeakPresenter> mPresenterProvider;

  public SpeakActivity_MembersInjector(Provider<SpeakPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SpeakActivity> create(
      Provider<SpeakPresenter> mPresenterProvider) {
    return new SpeakActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SpeakActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SpeakActivity instance, SpeakPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
