/*
 * Dagger factory that gets the statistics view from a StatisticsModule on each get call. The
 * static provide calls the module and throws with the given message when it returns null.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatisticsModule_ProvideFactory implements Factory<StatisticsContract.View> {
  private final StatisticsModule module;

  public StatisticsModule_ProvideFactory(StatisticsModule module) {
    this.module = module;
  }

  @Override
  public StatisticsContract.View get() {
    return provide(module);
  }

  public static StatisticsModule_ProvideFactory create(StatisticsModule module) {
    return new StatisticsModule_ProvideFactory(module);
  }

  public static StatisticsContract.View provide(StatisticsModule module) {
    return Preconditions.checkNotNull(module.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
