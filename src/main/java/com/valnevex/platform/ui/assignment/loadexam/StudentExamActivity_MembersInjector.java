/*
 * Writes a StudentExamPresenter into the activity's package-visible mPresenter field.
 * injectMembers takes a value from the provider on each call and passes it to the static
 * injectMPresenter, which can also be called directly with a ready presenter.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentExamActivity_MembersInjector implements MembersInjector<StudentExamActivity> {
  private final Provider<StudentExamPresenter> mPresenterProvider;

  public StudentExamActivity_MembersInjector(Provider<StudentExamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StudentExamActivity> create(
      Provider<StudentExamPresenter> mPresenterProvider) {
    return new StudentExamActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StudentExamActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(StudentExamActivity instance,
      StudentExamPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
