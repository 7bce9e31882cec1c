/*
 * Dagger factory that returns the module's view on every get call, through the static provide
 * method.
 */
package com.valnevex.platform.ui.training.picture_book.everyday_read;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PictureBookRecordModule_ProvideFactory
    implements Factory<PictureBookRecordContract.View> {
  private final PictureBookRecordModule module;

  public PictureBookRecordModule_ProvideFactory(PictureBookRecordModule module) {
    this.module = module;
  }

  @Override
  public PictureBookRecordContract.View get() {
    return provide(module);
  }

  public static PictureBookRecordModule_ProvideFactory create(PictureBookRecordModule module) {
    return new PictureBookRecordModule_ProvideFactory(module);
  }

  public static PictureBookRecordContract.View provide(PictureBookRecordModule instance) {
    // provide is not marked @Nullable, so a null view from the module throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
