/*
 * Wraps VerticalPictureBookShareModule as a Dagger factory for the share view. get goes through
 * the static provide, which calls the module's provide and rejects a null result with the quoted
 * message. A module built with a null view therefore fails when the view is first requested, not
 * when the module is constructed.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen.share;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerticalPictureBookShareModule_ProvideFactory
    implements Factory<VerticalPictureBookShareContract.View> {
  private final VerticalPictureBookShareModule module;

  public VerticalPictureBookShareModule_ProvideFactory(VerticalPictureBookShareModule module) {
    this.module = module;
  }

  @Override
  public VerticalPictureBookShareContract.View get() {
    return provide(module);
  }

  public static VerticalPictureBookShareModule_ProvideFactory create(
      VerticalPictureBookShareModule module) {
    return new VerticalPictureBookShareModule_ProvideFactory(module);
  }

  public static VerticalPictureBookShareContract.View provide(
      VerticalPictureBookShareModule instance) {
    return Preconditions.checkNotNull(
        instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
