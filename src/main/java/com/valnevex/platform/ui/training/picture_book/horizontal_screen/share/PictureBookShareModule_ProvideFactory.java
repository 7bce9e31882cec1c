/*
 * Dagger factory for the view held by a PictureBookShareModule. Both get and the static provide
 * read module.provide() and pass the result through Preconditions.checkNotNull. A module built
 * with a null view therefore fails with a NullPointerException carrying the given message at
 * injection time, not later.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen.share;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PictureBookShareModule_ProvideFactory implements Factory<PictureBookShareContract.View> {
  private final PictureBookShareModule module;

  public PictureBookShareModule_ProvideFactory(PictureBookShareModule module) {
    this.module = module;
  }

  @Override
  public PictureBookShareContract.View get() {
    return provide(module);
  }

  public static PictureBookShareModule_ProvideFactory create(PictureBookShareModule module) {
    return new PictureBookShareModule_ProvideFactory(module);
  }

  public static PictureBookShareContract.View provide(PictureBookShareModule instance) {
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
