/*
 * Supplies the search screen's view by calling provide on the held SearchModule instance and
 * rejecting a null result.
 */
package com.valnevex.platform.ui.training.picture_book.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideFactory implements Factory<SearchContract.View> {
  private final SearchModule module;

  public SearchModule_ProvideFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public SearchContract.View get() {
    return provide(module);
  }

  public static SearchModule_ProvideFactory create(SearchModule module) {
    return new SearchModule_ProvideFactory(module);
  }

  public static SearchContract.View provide(SearchModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
