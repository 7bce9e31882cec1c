/*
 * Places a HomeworkReadPresenter into HomeworkReadActivity.mPresenter. DaggerHomeworkReadComponent
 * calls the static injectMPresenter directly with a freshly built presenter. The instance path
 * instead takes a presenter from its Provider on each injectMembers call.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked", 
    "rawtypes"
})
public final class HomeworkReadActivity_MembersInjector implements MembersInjector<HomeworkReadActivity> {
  private final Provider<HomeworkReadPresenter> mPresenterProvider;

  public HomeworkReadActivity_MembersInjector(Provider<HomeworkReadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeworkReadActivity> create(
      Provider<HomeworkReadPresenter> mPresenterProvider) {
    return new HomeworkReadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeworkReadActivity instance) {
    // The Provider is asked on every call, so repeated injections may hand out different
    // presenters.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeworkReadActivity instance,
      HomeworkReadPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
