/*
 * Fills StudentWorkActivity's presenter field from a Provider. Each injectMembers call asks the
 * provider for an instance and writes it directly into the package-visible field, which is why
 * that field cannot be private.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentWorkActivity_MembersInjector implements MembersInjector<StudentWorkActivity> {
  private final Provider<StudentWorkPresenter> mWorkPresenterProvider;

  public StudentWorkActivity_MembersInjector(Provider<StudentWorkPresenter> mWorkPresenterProvider) {
    this.mWorkPresenterProvider = mWorkPresenterProvider;
  }

  public static MembersInjector<StudentWorkActivity> create(Provider<StudentWorkPresenter> mWorkPresenterProvider) {
    return new StudentWorkActivity_MembersInjector(mWorkPresenterProvider);
  }

  @Override
  public void injectMembers(StudentWorkActivity instance) {
    injectMWorkPresenter(instance, mWorkPresenterProvider.get());
  }

  /**
   * Also usable on its own to set a chosen presenter instance.
   */
  public static void injectMWorkPresenter(StudentWorkActivity instance, StudentWorkPresenter mWorkPresenter) {
    instance.mWorkPresenter = mWorkPresenter;
  }
}
