/*
 * Supplies EvaluationContract.View from an EvaluationModule: get and the static provideView both
 * call the module's provideView, and a null result fails through Preconditions.checkNotNull with
 * the shown message because the provider is not nullable. create simply wraps the given module in
 * a new factory.
 */
package com.valnevex.platform.ui.study_evaluation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvaluationModule_ProvideViewFactory
    implements Factory<EvaluationContract.View> {
  private final EvaluationModule module;

  public EvaluationModule_ProvideViewFactory(EvaluationModule module) {
    this.module = module;
  }

  @Override
  public EvaluationContract.View get() {
    return provideView(module);
  }

  public static EvaluationModule_ProvideViewFactory create(EvaluationModule module) {
    return new EvaluationModule_ProvideViewFactory(module);
  }

  public static EvaluationContract.View provideView(EvaluationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
