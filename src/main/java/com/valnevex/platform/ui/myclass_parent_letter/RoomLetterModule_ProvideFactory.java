/*
 * Factory that yields the module's view each time get is called. The static provide rejects null,
 * so a module built with a null view fails at injection with a NullPointerException rather than
 * later on.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomLetterModule_ProvideFactory
    implements Factory<RoomLetterContract.View> {
  private final RoomLetterModule module;

  public RoomLetterModule_ProvideFactory(RoomLetterModule module) {
    this.module = module;
  }

  @Override
  public RoomLetterContract.View get() {
    return provide(module);
  }

  public static RoomLetterModule_ProvideFactory create(RoomLetterModule module) {
    return new RoomLetterModule_ProvideFactory(module);
  }

  public static RoomLetterContract.View provide(RoomLetterModule instance) {
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
