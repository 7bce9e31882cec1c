/*
 * Adapts LiveModule's provideLiveView to Dagger's Factory interface. The static provideLiveView
 * throws a NullPointerException if the module returns null, and DaggerLiveComponent calls that
 * static method directly instead of creating a factory.
 */
package com.valnevex.platform.ui.training.ai_class.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveModule_ProvideLiveViewFactory implements Factory<LiveContract.View> {
  private final LiveModule module;

  public LiveModule_ProvideLiveViewFactory(LiveModule module) {
    this.module = module;
  }

  @Override
  public LiveContract.View get() {
    return provideLiveView(module);
  }

  public static LiveModule_ProvideLiveViewFactory create(LiveModule module) {
    return new LiveModule_ProvideLiveViewFactory(module);
  }

  public static LiveContract.View provideLiveView(LiveModule instance) {
    return Preconditions.checkNotNull(instance.provideLiveView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
