/*
 * Factory that supplies the covering view to Dagger by calling CoveringModule.provideView each
 * time get runs.
 */
package com.valnevex.platform.ui.training.cover_version.covering;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoveringModule_ProvideViewFactory implements Factory<CoveringContract.View> {
  private final CoveringModule module;

  public CoveringModule_ProvideViewFactory(CoveringModule module) {
    this.module = module;
  }

  @Override
  public CoveringContract.View get() {
    return provideView(module);
  }

  public static CoveringModule_ProvideViewFactory create(CoveringModule module) {
    return new CoveringModule_ProvideViewFactory(module);
  }

  public static CoveringContract.View provideView(CoveringModule module) {
    // A null view passed to the module's constructor fails here with a NullPointerException rather
    // than being injected.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
