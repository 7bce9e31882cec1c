/*
 * Gives a ReadActivity its presenter. create wraps a presenter provider. Each injectMembers call
 * then fetches one presenter from that provider and assigns it through injectMPresenter. That
 * static method can also be called directly with a presenter already in hand.
 */
package com.valnevex.platform.ui.study_read;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the package-private mPresenter field of ReadActivity.
 */
public final class ReadActivity_MembersInjector implements MembersInjector<ReadActivity> {
  private final Provider<ReadPresenter> mPresenterProvider;

  public ReadActivity_MembersInjector(Provider<ReadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReadActivity> create(Provider<ReadPresenter> mPresenterProvider) {
    return new ReadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReadActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReadActivity instance, ReadPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
