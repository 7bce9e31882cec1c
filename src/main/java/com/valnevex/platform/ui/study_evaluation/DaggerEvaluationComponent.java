/*
 * Builds an `EvaluationComponent` from an `EvaluationModule` and a `DataRepositoryComponent`, both
 * required by `build`. Each `inject` call creates a new `EvaluationPresenter` from the repository
 * component's `excute()` result and the module's view. It then stores that presenter in the
 * activity's `mPresenter` field.
 */
package com.valnevex.platform.ui.study_evaluation;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerEvaluationComponent implements EvaluationComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final EvaluationModule evaluationModule;

  private DaggerEvaluationComponent(
      EvaluationModule evaluationModule, DataRepositoryComponent dataRepositoryComponent) {
    this.dataRepositoryComponent = dataRepositoryComponent;
    this.evaluationModule = evaluationModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * No presenter is cached, so every injection gets its own instance. A null from `excute()`
   * throws at once, with the quoted message, rather than reaching the presenter.
   */
  private EvaluationPresenter getEvaluationPresenter() {
    return new EvaluationPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),
        EvaluationModule_ProvideViewFactory.provideView(evaluationModule));
  }

  @Override
  public void inject(EvaluationActivity evaluationActivity) {
    injectEvaluationActivity(evaluationActivity);
  }

  private EvaluationActivity injectEvaluationActivity(EvaluationActivity instance) {
    EvaluationActivity_MembersInjector.injectMPresenter(instance, getEvaluationPresenter());
    return instance;
  }

  public static final class Builder {
    private EvaluationModule evaluationModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * A null argument is rejected here, at the setter, not later in `build`.
     */
    public Builder evaluationModule(EvaluationModule evaluationModule) {
      this.evaluationModule = Preconditions.checkNotNull(evaluationModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Throws `IllegalStateException` if either setter was never called, so a component always has
     * both of its inputs.
     */
    public EvaluationComponent build() {
      Preconditions.checkBuilderRequirement(evaluationModule, EvaluationModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerEvaluationComponent(evaluationModule, dataRepositoryComponent);
    }
  }
}
