/*
 * Sets the presenter field of StudentWorkActivity from a Provider. injectMembers takes one
 * presenter from the provider on each call and assigns it through the static helper.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentWorkActivity_MembersInjector implements MembersInjector<StudentWorkActivity> {
  private final Provider<StudentWorkPresenter> studentWorkPresenterProvider;

  public StudentWorkActivity_MembersInjector(Provider<StudentWorkPresenter> studentWorkPresenterProvider) {  
    this.studentWorkPresenterProvider = studentWorkPresenterProvider;
  }

  public static MembersInjector<StudentWorkActivity> create(Provider<StudentWorkPresenter> studentWorkPresenterProvider) {
    return new StudentWorkActivity_MembersInjector(studentWorkPresenterProvider);
  }


  @Override
  public void injectMembers(StudentWorkActivity instance) {
    injectStudentWorkPresenter(instance, studentWorkPresenterProvider.get());
  }

  public static void injectStudentWorkPresenter(StudentWorkActivity instance,
      StudentWorkPresenter studentWorkPresenter) {
    // Writes the field directly, which needs package access to studentWorkPresenter.
    instance.studentWorkPresenter = studentWorkPresenter;
  }
}
