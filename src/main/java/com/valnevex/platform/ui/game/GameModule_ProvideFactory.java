/*
 * Produces the game view from a GameModule for Dagger, either on each get() call or through the
 * static provide that DaggerGameComponent uses. Both throw if the module holds a null view.
 */
package com.valnevex.platform.ui.game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameModule_ProvideFactory implements Factory<GameContract.View> {
  private final GameModule module;

  public GameModule_ProvideFactory(GameModule module) {
    this.module = module;
  }

  @Override
  public GameContract.View get() {
    return provide(module);
  }

  public static GameModule_ProvideFactory create(GameModule module) {
    return new GameModule_ProvideFactory(module);
  }

  public static GameContract.View provide(GameModule instance) {
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
