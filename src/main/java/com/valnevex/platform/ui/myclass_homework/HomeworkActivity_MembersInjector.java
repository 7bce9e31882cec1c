/*
 * Puts a HomeworkPresenter into the mPresenter field of HomeworkActivity, taking it from a
 * Provider, when the Dagger component runs inject.
 */
package com.valnevex.platform.ui.myclass_homework;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkActivity_MembersInjector implements MembersInjector<HomeworkActivity> {
  private final Provider<HomeworkPresenter> mPresenterProvider;

  public HomeworkActivity_MembersInjector(Provider<HomeworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeworkActivity> create(
      Provider<HomeworkPresenter> mPresenterProvider) {
    return new HomeworkActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeworkActivity instance) {
    // Each call asks the provider again, so whether the presenter is new or shared depends on how
    // the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeworkActivity instance, HomeworkPresenter mPresenter) {
    // Writes the package-private field directly, which is why this class lives in the same package
    // as the activity.
    instance.mPresenter = mPresenter;
  }
}
