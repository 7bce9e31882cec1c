/*
 * Puts the presenter into an ExamReadActivity: each injectMembers call takes one ExamReadPresenter
 * from the provider and writes it straight into the activity's mPresenter field, which therefore
 * has to be visible within the package.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamReadActivity_MembersInjector implements MembersInjector<ExamReadActivity> {
  private final Provider<ExamReadPresenter> mPresenterProvider;

  public ExamReadActivity_MembersInjector(
      Provider<ExamReadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExamReadActivity> create(
      Provider<ExamReadPresenter> mPresenterProvider) {
    return new ExamReadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExamReadActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ExamReadActivity instance,
      ExamReadPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
