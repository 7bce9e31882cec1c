/*
 * Dagger factory that takes the view from a ThemeLibraryModule and fails with NullPointerException
 * if the module returns null.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThemeLibraryModule_ProvideFactory implements Factory<ThemeLibraryContract.View> {
  private final ThemeLibraryModule module;

  public ThemeLibraryModule_ProvideFactory(ThemeLibraryModule module) {
    this.module = module;
  }

  @Override
  public ThemeLibraryContract.View get() {
    return provide(module);
  }

  public static ThemeLibraryModule_ProvideFactory create(ThemeLibraryModule module) {
    return new ThemeLibraryModule_ProvideFactory(module);
  }

  public static ThemeLibraryContract.View provide(ThemeLibraryModule instance) {
    // The module returns whatever its constructor got, so a module built with null fails here
    // rather than in the presenter.
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
