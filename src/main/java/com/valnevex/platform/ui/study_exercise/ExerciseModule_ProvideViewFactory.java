/*
 * Wraps an ExerciseModule as a factory for the exercise view. get() and the static provideView
 * both call the module's provideView and throw with a message if it returns null, because that
 * method is not marked nullable.
 */
package com.valnevex.platform.ui.study_exercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExerciseModule_ProvideViewFactory implements Factory<ExerciseContract.View> {
  private final ExerciseModule module;

  public ExerciseModule_ProvideViewFactory(ExerciseModule module) {
    this.module = module;
  }

  @Override
  public ExerciseContract.View get() {
    return provideView(module);
  }

  public static ExerciseModule_ProvideViewFactory create(ExerciseModule module) {
    return new ExerciseModule_ProvideViewFactory(module);
  }

  public static ExerciseContract.View provideView(ExerciseModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
