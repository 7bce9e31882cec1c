/*
 * Supplies the module's view to Dagger, either as a Factory instance through get or through the
 * static provide that DaggerStudyAIComponent calls directly. Both routes go through the static
 * provide.
 */
package com.valnevex.platform.ui.study_ai;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyAIModule_ProvideFactory implements Factory<StudyAIContract.View> {
  private final StudyAIModule module;

  public StudyAIModule_ProvideFactory(StudyAIModule module) {
    this.module = module;
  }

  @Override
  public StudyAIContract.View get() {
    return provide(module);
  }

  public static StudyAIModule_ProvideFactory create(StudyAIModule module) {
    return new StudyAIModule_ProvideFactory(module);
  }

  public static StudyAIContract.View provide(StudyAIModule instance) {
    // A null view throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
