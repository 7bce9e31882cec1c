/*
 * Dagger factory for that view: get and the static provide both call PointReadingModule.provide.
 * checkNotNull throws with the given message if it returns null, because the method is not marked
 * nullable.
 */
package com.valnevex.platform.ui.english_point_reading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PointReadingModule_ProvideFactory implements Factory<PointReadingContract.View> {
  private final PointReadingModule module;

  public PointReadingModule_ProvideFactory(PointReadingModule module) {
    this.module = module;
  }

  @Override
  public PointReadingContract.View get() {
    return provide(module);
  }

  /**
   * Static creator so callers need not use the constructor directly.
   */
  public static PointReadingModule_ProvideFactory create(PointReadingModule module) {
    return new PointReadingModule_ProvideFactory(module);
  }

  public static PointReadingContract.View provide(PointReadingModule instance) {
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
