/*
 * Dagger member injector for DubbingActivity: injectMembers takes a DubbingPresenter from its
 * provider and assigns it to the activity's package-private mPresenter field, which is why that
 * field cannot be private.
 */
package com.valnevex.platform.ui.training.dubbing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DubbingActivity_MembersInjector implements MembersInjector<DubbingActivity> {
  private final Provider<DubbingPresenter> mPresenterProvider;

  public DubbingActivity_MembersInjector(Provider<DubbingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DubbingActivity> create(
      Provider<DubbingPresenter> mPresenterProvider) {
    return new DubbingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DubbingActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DubbingActivity instance, DubbingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
