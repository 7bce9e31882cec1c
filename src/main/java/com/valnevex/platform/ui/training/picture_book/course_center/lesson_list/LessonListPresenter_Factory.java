/*
 * Builds LessonListPresenter instances for Dagger from two providers. Each get call asks both
 * providers for values and constructs a new presenter, so nothing is cached here. create wraps the
 * providers, and newInstance builds a presenter directly from given values.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonListPresenter_Factory implements Factory<LessonListPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<LessonListContract.View> mLessonListViewProvider;

  public LessonListPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<LessonListContract.View> mLessonListViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mLessonListViewProvider = mLessonListViewProvider;
  }

  @Override
  public LessonListPresenter get() {
    // Provider order matches the constructor: repository first, then view.
    return new LessonListPresenter(mDataRepositoryProvider.get(), mLessonListViewProvider.get());
  }

  public static LessonListPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<LessonListContract.View> mLessonListViewProvider) {
    return new LessonListPresenter_Factory(mDataRepositoryProvider, mLessonListViewProvider);
  }

  /**
   * The view argument is typed as Object and cast, so passing anything that is not a
   * LessonListContract.View throws ClassCastException.
   */
  public static LessonListPresenter newInstance(DataRepository mDataRepository, Object mLessonListView) {
    return new LessonListPresenter(mDataRepository, (LessonListContract.View) mLessonListView);
  }
}
