/*
 * Dagger factory that hands out the View held by a PictureBookLibraryModule. Both get and the
 * static provide call the module's provide and reject a null result with NullPointerException,
 * because that method is not marked Nullable. The create method simply wraps a module.
 */
package com.valnevex.platform.ui.training.picture_book;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PictureBookLibraryModule_ProvideFactory implements Factory<PictureBookLibraryContract.View> {
  private final PictureBookLibraryModule module;

  public PictureBookLibraryModule_ProvideFactory(PictureBookLibraryModule module) {
    this.module = module;
  }

  @Override
  public PictureBookLibraryContract.View get() {
    return provide(module);
  }

  public static PictureBookLibraryModule_ProvideFactory create(PictureBookLibraryModule module) {
    return new PictureBookLibraryModule_ProvideFactory(module);
  }

  public static PictureBookLibraryContract.View provide(PictureBookLibraryModule module) {
    return Preconditions.checkNotNull(module.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
