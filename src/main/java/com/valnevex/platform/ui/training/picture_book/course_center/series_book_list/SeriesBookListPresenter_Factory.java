/*
 * Dagger factory for the series book list presenter: it holds providers for the repository and the
 * view, and builds a presenter from their current values when asked.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesBookListPresenter_Factory implements Factory<SeriesBookListPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<SeriesBookListContract.View> mSeriesBookListViewProvider;

  public SeriesBookListPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<SeriesBookListContract.View> mSeriesBookListViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mSeriesBookListViewProvider = mSeriesBookListViewProvider;
  }

  @Override
  public SeriesBookListPresenter get() {
    // Builds a new presenter on every call; nothing is cached, so each caller gets its own
    // instance.
    return new SeriesBookListPresenter(
        mDataRepositoryProvider.get(), mSeriesBookListViewProvider.get());
  }

  public static SeriesBookListPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<SeriesBookListContract.View> mSeriesBookListViewProvider) {
    return new SeriesBookListPresenter_Factory(mDataRepositoryProvider, mSeriesBookListViewProvider);
  }

  /** Proxies {@link SeriesBookListPresenter#SeriesBookListPresenter} */
  public static SeriesBookListPresenter newInstance(
      DataRepository mDataRepository, Object mView) {
    // The view arrives as Object and is cast, so anything that is not a
    // SeriesBookListContract.View throws ClassCastException here.
    return new SeriesBookListPresenter(mDataRepository, (SeriesBookListContract.View) mView);
  }
}
