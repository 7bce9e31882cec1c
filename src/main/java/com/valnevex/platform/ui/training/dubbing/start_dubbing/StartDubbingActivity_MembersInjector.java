/*
 * Assigns the presenter to StartDubbingActivity's package-private mPresenter field. The component
 * calls the static injectMPresenter directly with a presenter it has just built.
 */
package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartDubbingActivity_MembersInjector implements MembersInjector<StartDubbingActivity> {
  private final Provider<StartDubbingPresenter> mPresenterProvider;

  public StartDubbingActivity_MembersInjector(
      Provider<StartDubbingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StartDubbingActivity> create(
      Provider<StartDubbingPresenter> mPresenterProvider) {
    return new StartDubbingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StartDubbingActivity instance) {
    // Here, unlike the component's path, the presenter comes from the stored Provider, which
    // builds or returns one on each get.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(StartDubbingActivity instance,
      StartDubbingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
