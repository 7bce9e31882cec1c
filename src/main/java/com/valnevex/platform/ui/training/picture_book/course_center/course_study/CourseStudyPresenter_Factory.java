/*
 * Builds a CourseStudyPresenter from two providers and takes a fresh repository and view from them
 * on each get, so every call returns a new presenter.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.course_study;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseStudyPresenter_Factory implements Factory<CourseStudyPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<CourseStudyContract.View> mCourseStudyViewProvider;

  public CourseStudyPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<CourseStudyContract.View> mCourseStudyViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mCourseStudyViewProvider = mCourseStudyViewProvider;
  }

  @Override
  public CourseStudyPresenter get() {
    return newInstance(mDataRepositoryProvider.get(), mCourseStudyViewProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get.
   */
  public static CourseStudyPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<CourseStudyContract.View> mCourseStudyViewProvider) {
    return new CourseStudyPresenter_Factory(mDataRepositoryProvider, mCourseStudyViewProvider);
  }

  /**
   * The view arrives as Object and is cast, so anything that is not a CourseStudyContract.View
   * fails here with a ClassCastException rather than at compile time.
   */
  public static CourseStudyPresenter newInstance(DataRepository dataRepository, Object courseStudyView) {
    return new CourseStudyPresenter(dataRepository, (CourseStudyContract.View) courseStudyView);
  }
}
