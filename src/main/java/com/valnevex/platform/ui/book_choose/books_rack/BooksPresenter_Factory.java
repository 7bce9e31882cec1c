/*
 * Builds BooksPresenter instances for dependency injection by taking a DataRepository and a
 * BooksContract.View from their providers. get() asks both providers again each time, so every
 * call makes a new presenter.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BooksPresenter_Factory implements Factory<BooksPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<BooksContract.View> mViewProvider;

  public BooksPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<BooksContract.View> mViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public BooksPresenter get() {
    return new BooksPresenter(mDataRepositoryProvider.get(), mViewProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a factory without building a presenter yet.
   */
  public static BooksPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<BooksContract.View> mViewProvider) {
    return new BooksPresenter_Factory(mDataRepositoryProvider, mViewProvider);
  }

  /**
   * Builds a presenter directly from ready instances, with no providers involved.
   */
  public static BooksPresenter newInstance(
      DataRepository dataRepository, BooksContract.View view) {
    return new BooksPresenter(dataRepository, view);
  }
}
