/*
 * Dagger factory that supplies the view by calling the module's provide method on each request.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PBProductIntroductionModule_ProvideFactory
    implements Factory<PBProductIntroductionContract.View> {
  private final PBProductIntroductionModule module;

  public PBProductIntroductionModule_ProvideFactory(PBProductIntroductionModule module) {
    this.module = module;
  }

  @Override
  public PBProductIntroductionContract.View get() {
    return provide(module);
  }

  public static PBProductIntroductionModule_ProvideFactory create(
      PBProductIntroductionModule module) {
    return new PBProductIntroductionModule_ProvideFactory(module);
  }

  public static PBProductIntroductionContract.View provide(PBProductIntroductionModule instance) {
    // A null view from the module fails here with the given message rather than reaching the
    // presenter's constructor.
    return Preconditions.checkNotNull(
        instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
