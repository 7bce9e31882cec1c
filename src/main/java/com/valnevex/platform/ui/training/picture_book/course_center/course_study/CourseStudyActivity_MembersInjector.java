/*
 * Fills CourseStudyActivity.mPresenter from a Provider. injectMembers asks the provider for a
 * presenter on each call and hands it to injectMPresenter, which assigns the field.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.course_study;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseStudyActivity_MembersInjector implements MembersInjector<CourseStudyActivity> {
  private final Provider<CourseStudyPresenter> mPresenterProvider;

  public CourseStudyActivity_MembersInjector(Provider<CourseStudyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseStudyActivity> create(
      Provider<CourseStudyPresenter> mPresenterProvider) {
    return new CourseStudyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseStudyActivity instance) {
    // Calls get() once per injection; whether repeated calls yield the same instance depends on
    // the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      CourseStudyActivity instance, CourseStudyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
