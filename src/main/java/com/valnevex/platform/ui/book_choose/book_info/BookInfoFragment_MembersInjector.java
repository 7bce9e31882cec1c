/*
 * Dagger members injector that sets BookInfoFragment.bookInfoPresenter. injectMembers asks the
 * provider for a presenter on each call and assigns it through the static injectBookInfoPresenter.
 * That static method can also be called directly with a presenter the caller already holds.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookInfoFragment_MembersInjector implements MembersInjector<BookInfoFragment> {
  private final Provider<BookInfoPresenter> bookInfoPresenterProvider;

  public BookInfoFragment_MembersInjector(Provider<BookInfoPresenter> bookInfoPresenterProvider) {
    this.bookInfoPresenterProvider = bookInfoPresenterProvider;
  }

  public static MembersInjector<BookInfoFragment> create(
      Provider<BookInfoPresenter> bookInfoPresenterProvider) {
    return new BookInfoFragment_MembersInjector(bookInfoPresenterProvider);
  }

  @Override
  public void injectMembers(BookInfoFragment instance) {
    injectBookInfoPresenter(instance, bookInfoPresenterProvider.get());
  }

  public static void injectBookInfoPresenter(BookInfoFragment instance,
      BookInfoPresenter bookInfoPresenter) {
    instance.bookInfoPresenter = bookInfoPresenter;
  }
}
