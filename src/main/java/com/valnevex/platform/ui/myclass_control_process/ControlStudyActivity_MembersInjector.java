/*
 * Puts the presenter into ControlStudyActivity's package-private mPresenter field by direct
 * assignment, which is why that field can't be private. injectMembers takes a fresh instance from
 * the provider on each call. injectMPresenter assigns an instance it is given, and the component
 * uses this path.
 */
package com.valnevex.platform.ui.myclass_control_process;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControlStudyActivity_MembersInjector
    implements MembersInjector<ControlStudyActivity> {
  private final Provider<ControlStudyPresenter> mPresenterProvider;

  public ControlStudyActivity_MembersInjector(Provider<ControlStudyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ControlStudyActivity> create(
      Provider<ControlStudyPresenter> mPresenterProvider) {
    return new ControlStudyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ControlStudyActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ControlStudyActivity instance, ControlStudyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
