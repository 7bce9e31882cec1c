/*
 * Dagger factory for the module's provideView: get delegates to the static provideView, which
 * throws if the module returns null, so the module must be built with a non-null view.
 */
package com.valnevex.platform.ui.training.dubbing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DubbingModule_ProvideViewFactory implements Factory<DubbingContract.View> {
  private final DubbingModule module;

  public DubbingModule_ProvideViewFactory(DubbingModule module) {
    this.module = module;
  }

  @Override
  public DubbingContract.View get() {
    return provideView(module);
  }

  public static DubbingModule_ProvideViewFactory create(DubbingModule module) {
    return new DubbingModule_ProvideViewFactory(module);
  }

  public static DubbingContract.View provideView(DubbingModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
