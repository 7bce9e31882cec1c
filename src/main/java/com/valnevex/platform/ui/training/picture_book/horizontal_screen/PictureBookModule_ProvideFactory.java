/*
 * Dagger factory that asks a PictureBookModule for its contract view each time get is called,
 * routing through the static provide method.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PictureBookModule_ProvideFactory implements Factory<PictureBookContract.View> {
  private final PictureBookModule module;

  public PictureBookModule_ProvideFactory(PictureBookModule module) {
    this.module = module;
  }

  @Override
  public PictureBookContract.View get() {
    return provide(module);
  }

  public static PictureBookModule_ProvideFactory create(PictureBookModule module) {
    return new PictureBookModule_ProvideFactory(module);
  }

  public static PictureBookContract.View provide(PictureBookModule module) {
    // A null returned by the module's provide fails here with this message rather than being
    // injected.
    return Preconditions.checkNotNull(module.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
