/*
 * Dagger factory that asks a VerticalPictureBookModule for the view each time get() is called. The
 * static provide() holds the non-null check, so get() and direct callers share it.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerticalPictureBookModule_ProvideFactory implements Factory<VerticalPictureBookContract.View> {
  private final VerticalPictureBookModule module;

  public VerticalPictureBookModule_ProvideFactory(VerticalPictureBookModule module) {
    this.module = module;
  }

  @Override
  public VerticalPictureBookContract.View get() {
    return provide(module);
  }

  public static VerticalPictureBookModule_ProvideFactory create(VerticalPictureBookModule module) {
    return new VerticalPictureBookModule_ProvideFactory(module);
  }

  public static VerticalPictureBookContract.View provide(VerticalPictureBookModule instance) {
    // Throws a NullPointerException with this message if the module holds a null view, because the
    // provider method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
