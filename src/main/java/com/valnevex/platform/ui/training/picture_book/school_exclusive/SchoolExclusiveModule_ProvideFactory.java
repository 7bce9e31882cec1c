/*
 * Dagger factory that yields SchoolExclusiveContract.View by calling the module's provide method
 * through the static helper below.
 */
package com.valnevex.platform.ui.training.picture_book.school_exclusive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchoolExclusiveModule_ProvideFactory implements Factory<SchoolExclusiveContract.View> {
  private final SchoolExclusiveModule module;

  public SchoolExclusiveModule_ProvideFactory(SchoolExclusiveModule module) {
    this.module = module;
  }

  @Override
  public SchoolExclusiveContract.View get() {
    return provide(module);
  }

  public static SchoolExclusiveModule_ProvideFactory create(SchoolExclusiveModule module) {
    return new SchoolExclusiveModule_ProvideFactory(module);
  }

  public static SchoolExclusiveContract.View provide(SchoolExclusiveModule instance) {
    // A null from provide() throws with this message, since that method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
