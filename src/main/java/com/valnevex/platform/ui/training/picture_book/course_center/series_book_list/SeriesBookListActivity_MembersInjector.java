/*
 * Writes a SeriesBookListPresenter into SeriesBookListActivity's mPresenter field. injectMembers
 * pulls a fresh instance from the provider on each call. The static injectMPresenter lets a caller
 * supply the presenter directly, as DaggerSeriesBookListComponent does.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeriesBookListActivity_MembersInjector implements MembersInjector<SeriesBookListActivity> {
  private final Provider<SeriesBookListPresenter> mPresenterProvider;

  public SeriesBookListActivity_MembersInjector(
      Provider<SeriesBookListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SeriesBookListActivity> create(
      Provider<SeriesBookListPresenter> mPresenterProvider) {
    return new SeriesBookListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SeriesBookListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SeriesBookListActivity instance, SeriesBookListPresenter mPresenter) {
    // This is a direct field write, so the field must stay non-private and in the same package for
    // this to compile.
    instance.mPresenter = mPresenter;
  }
}
