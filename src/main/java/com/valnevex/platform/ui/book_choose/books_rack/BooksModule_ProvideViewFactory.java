/*
 * Produces the module's view for Dagger. get and the static provideView both call the module's
 * provideView, and a null result becomes a NullPointerException with the given message rather than
 * a null binding.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BooksModule_ProvideViewFactory implements Factory<BooksContract.View> {

  private final BooksModule module;

  public BooksModule_ProvideViewFactory(BooksModule module) {

    this.module = module;
  }

  @Override
  public BooksContract.View get() {

    return provideView(module);
  }

  public static BooksModule_ProvideViewFactory create(BooksModule module) {

    return new BooksModule_ProvideViewFactory(module);
  }

  public static BooksContract.View provideView(BooksModule instance) {

    return Preconditions.checkNotNull(instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
