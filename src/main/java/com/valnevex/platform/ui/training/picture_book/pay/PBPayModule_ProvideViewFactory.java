/*
 * Supplies the pay screen's view from a PBPayModule, either through get() on an instance or
 * through the static provideView used by DaggerPBPayComponent.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PBPayModule_ProvideViewFactory implements Factory<PBPayContract.View> {
  private final PBPayModule module;

  public PBPayModule_ProvideViewFactory(PBPayModule module) {
    this.module = module;
  }

  @Override
  public PBPayContract.View get() {
    return provideView(module);
  }

  public static PBPayModule_ProvideViewFactory create(PBPayModule module) {
    return new PBPayModule_ProvideViewFactory(module);
  }

  /**
   * A null from the module throws NullPointerException here, so a module built with a null view
   * fails at injection.
   */
  public static PBPayContract.View provideView(PBPayModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
