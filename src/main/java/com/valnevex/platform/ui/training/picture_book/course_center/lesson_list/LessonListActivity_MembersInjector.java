/*
 * Writes a LessonListPresenter into the activity's package-private mPresenter field. injectMembers
 * pulls the presenter from a Provider, while the static injectMPresenter takes one directly;
 * DaggerLessonListComponent uses the static path.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonListActivity_MembersInjector implements MembersInjector<LessonListActivity> {
  
  private final Provider<LessonListPresenter> mPresenterProvider;

  public LessonListActivity_MembersInjector(Provider<LessonListPresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LessonListActivity> create(Provider<LessonListPresenter> mPresenterProvider) {  
      return new LessonListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LessonListActivity instance) {  
    // The provider is queried on every call, so each injection gets whatever instance it returns
    // at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LessonListActivity instance, LessonListPresenter mPresenter) {  
    instance.mPresenter = mPresenter;
  }
}
