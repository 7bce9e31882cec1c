/*
 * Wraps PlayBackModule.providePlayBackView as a factory; get() and the static helper both ask the
 * module on each call and reject a null view.
 */
package com.valnevex.platform.ui.training.ai_class.playback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayBackModule_ProvidePlayBackViewFactory implements Factory<PlayBackContract.View> {
  private final PlayBackModule module;

  public PlayBackModule_ProvidePlayBackViewFactory(PlayBackModule module) {
    this.module = module;
  }

  @Override
  public PlayBackContract.View get() {
    return providePlayBackView(module);
  }

  public static PlayBackModule_ProvidePlayBackViewFactory create(PlayBackModule module) {
    return new PlayBackModule_ProvidePlayBackViewFactory(module);
  }

  public static PlayBackContract.View providePlayBackView(PlayBackModule instance) {
    // A module built with a null view makes this throw NullPointerException at the moment the
    // presenter is created.
    return Preconditions.checkNotNull(instance.providePlayBackView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
