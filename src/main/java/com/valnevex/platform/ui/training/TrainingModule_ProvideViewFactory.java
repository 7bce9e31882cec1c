/*
 * Provides the module's view either through get() or through the static provideView. Both reject a
 * null view with a NullPointerException carrying the message shown.
 */
package com.valnevex.platform.ui.training;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainingModule_ProvideViewFactory implements Factory<TrainingContract.View> {
  private final TrainingModule module;

  public TrainingModule_ProvideViewFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public TrainingContract.View get() {
    return provideView(module);
  }

  public static TrainingModule_ProvideViewFactory create(TrainingModule module) {
    return new TrainingModule_ProvideViewFactory(module);
  }

  /**
   * DaggerTrainingComponent calls this static form directly, without creating a factory.
   */
  public static TrainingContract.View provideView(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
