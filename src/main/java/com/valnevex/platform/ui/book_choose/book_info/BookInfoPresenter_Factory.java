/*
 * Dagger factory that builds a new BookInfoPresenter on every get call, reading the view and
 * DataRepository from their providers at that moment. The static create wraps the providers into a
 * factory, and newInstance builds a presenter directly from ready values. Either way, the
 * presenter's constructor registers it on the view.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookInfoPresenter_Factory implements Factory<BookInfoPresenter> {
  private final Provider<BookInfoContract.View> mViewProvider;

  private final Provider<DataRepository> mDataRepositoryProvider;

  public BookInfoPresenter_Factory(
      Provider<BookInfoContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    this.mViewProvider = mViewProvider;
    this.mDataRepositoryProvider = mDataRepositoryProvider;
  }

  @Override
  public BookInfoPresenter get() {
    return new BookInfoPresenter(mViewProvider.get(), mDataRepositoryProvider.get());
  }

  public static BookInfoPresenter_Factory create(
      Provider<BookInfoContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    return new BookInfoPresenter_Factory(mViewProvider, mDataRepositoryProvider);
  }

  public static BookInfoPresenter newInstance(BookInfoContract.View view, DataRepository dataRepository) {
    return new BookInfoPresenter(view, dataRepository);
  }
}
