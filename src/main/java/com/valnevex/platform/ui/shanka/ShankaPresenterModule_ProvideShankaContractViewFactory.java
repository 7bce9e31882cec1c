/*
 * Dagger factory that yields the view held by a ShankaPresenterModule, either through get() on an
 * instance or through the static helper.
 */
package com.valnevex.platform.ui.shanka;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShankaPresenterModule_ProvideShankaContractViewFactory implements Factory<ShankaContract.View> {
  private final ShankaPresenterModule module;

  public ShankaPresenterModule_ProvideShankaContractViewFactory(ShankaPresenterModule module) {
    this.module = module;
  }

  @Override
  public ShankaContract.View get() {
    return provideShankaContractView(module);
  }

  public static ShankaPresenterModule_ProvideShankaContractViewFactory create(
      ShankaPresenterModule module) {
    return new ShankaPresenterModule_ProvideShankaContractViewFactory(module);
  }

  public static ShankaContract.View provideShankaContractView(ShankaPresenterModule instance) {
    // A module holding a null view fails here with a NullPointerException carrying this message,
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideShankaContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
