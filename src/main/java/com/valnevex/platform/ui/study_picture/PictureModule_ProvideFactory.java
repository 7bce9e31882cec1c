/*
 * Factory that obtains the view from a PictureModule on each get(), and fails with
 * Preconditions.checkNotNull when the provides method returns null, since that method is not
 * marked Nullable.
 */
package com.valnevex.platform.ui.study_picture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PictureModule_ProvideFactory implements Factory<PictureContract.View> {
  private final PictureModule module;

  public PictureModule_ProvideFactory(PictureModule module) {
    this.module = module;
  }

  @Override
  public PictureContract.View get() {
    return provide(module);
  }

  public static PictureModule_ProvideFactory create(PictureModule module) {
    return new PictureModule_ProvideFactory(module);
  }

  public static PictureContract.View provide(PictureModule instance) {
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
