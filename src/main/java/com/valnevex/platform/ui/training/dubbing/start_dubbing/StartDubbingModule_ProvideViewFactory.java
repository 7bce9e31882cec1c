package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps StartDubbingModule.provideView as a Dagger factory. The component calls the static
 * provideView directly, not get.
 */
public final class StartDubbingModule_ProvideViewFactory implements Factory<StartDubbingContract.View> {
  private final StartDubbingModule module;

  public StartDubbingModule_ProvideViewFactory(StartDubbingModule module) {
    this.module = module;
  }

  @Override
  public StartDubbingContract.View get() {
    return provideView(module);
  }

  public static StartDubbingModule_ProvideViewFactory create(StartDubbingModule module) {
    return new StartDubbingModule_ProvideViewFactory(module);
  }

  public static StartDubbingContract.View provideView(StartDubbingModule instance) {
    // A null view stored in the module fails here with a NullPointerException, not later inside
    // the presenter.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
