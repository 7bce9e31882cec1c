/*
 * Fills BooksActivity's injected field. injectMembers asks the provider for a BooksPresenter on
 * every call and assigns it straight to the field, so that field must stay non-private.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BooksActivity_MembersInjector implements MembersInjector<BooksActivity> {

  private final Provider<BooksPresenter> booksPresenterProvider;

  public BooksActivity_MembersInjector(Provider<BooksPresenter> booksPresenterProvider) {

    this.booksPresenterProvider = booksPresenterProvider;
  }

  public static MembersInjector<BooksActivity> create(
      Provider<BooksPresenter> booksPresenterProvider) {

    return new BooksActivity_MembersInjector(booksPresenterProvider);
  }

  @Override
  public void injectMembers(BooksActivity instance) {

    injectBooksPresenter(instance, booksPresenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set it without a provider.
   */
  public static void injectBooksPresenter(BooksActivity instance, BooksPresenter booksPresenter) {
    instance.booksPresenter = booksPresenter;
  }
}
