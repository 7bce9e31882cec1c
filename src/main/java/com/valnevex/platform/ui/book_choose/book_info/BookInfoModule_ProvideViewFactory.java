/*
 * Dagger factory that obtains the book-info view from a BookInfoModule and checks that it is not
 * null. get serves injection through a factory instance, while the static provideView lets a
 * component call the module directly without creating a factory.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookInfoModule_ProvideViewFactory implements Factory<BookInfoContract.View> {
  private final BookInfoModule module;

  public BookInfoModule_ProvideViewFactory(BookInfoModule module) {
    this.module = module;
  }

  @Override
  public BookInfoContract.View get() {
    // A null view from the module fails here with this message, instead of reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BookInfoModule_ProvideViewFactory create(BookInfoModule module) {
    return new BookInfoModule_ProvideViewFactory(module);
  }

  public static BookInfoContract.View provideView(BookInfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
