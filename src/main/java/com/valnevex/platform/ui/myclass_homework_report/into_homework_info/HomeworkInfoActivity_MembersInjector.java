/*
 * Sets the mPresenter field of HomeworkInfoActivity, either from a Provider through injectMembers
 * or directly through the static injectMPresenter that the component calls.
 */
package com.valnevex.platform.ui.myclass_homework_report.into_homework_info;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class HomeworkInfoActivity_MembersInjector implements MembersInjector<HomeworkInfoActivity> {
  private final Provider<WorkInfoPresenter> mPresenterProvider;

  public HomeworkInfoActivity_MembersInjector(
      Provider<WorkInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeworkInfoActivity> create(
      Provider<WorkInfoPresenter> mPresenterProvider) {
    return new HomeworkInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeworkInfoActivity instance) {
    // Each call asks the provider again, so whether instances are shared depends on that provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @SuppressWarnings("unused")
  public static void injectMPresenter(HomeworkInfoActivity instance,
      WorkInfoPresenter mPresenter) {
    // A direct field write, which works because the field is package-private and this class is in
    // the same package.
    instance.mPresenter = mPresenter;
  }
}
