/*
 * Wires TrainingActivity to its presenter. The Builder collects a TrainingModule and a
 * DataRepositoryComponent, and build() checks that both were supplied. inject() then creates a
 * fresh TrainingPresenter from two parts, the repository returned by the parent component and the
 * view held by the module, and stores it in the activity's field.
 */
package com.valnevex.platform.ui.training;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerTrainingComponent implements TrainingComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final TrainingModule trainingModule;

  private DaggerTrainingComponent(
      TrainingModule trainingModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.trainingModule = trainingModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call, with no caching. A null repository from excute() fails
   * here at once with a NullPointerException instead of reaching the presenter.
   */
  private TrainingPresenter getTrainingPresenter() {
    return new TrainingPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        TrainingModule_ProvideViewFactory.provideView(trainingModule));
  }

  @Override
  public void inject(TrainingActivity activity) {
    injectTrainingActivity(activity);
  }

  /**
   * Sets the field through the members injector, so the presenter is in place before inject
   * returns.
   */
  private TrainingActivity injectTrainingActivity(TrainingActivity instance) {
    TrainingActivity_MembersInjector.injectMTrainingPresenter(instance, getTrainingPresenter());
    return instance;
  }

  public static final class Builder {
    private TrainingModule trainingModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder trainingModule(TrainingModule trainingModule) {
      this.trainingModule = Preconditions.checkNotNull(trainingModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public TrainingComponent build() {
      // Throws IllegalStateException if either setter was never called; the setters already reject
      // null.
      Preconditions.checkBuilderRequirement(trainingModule, TrainingModule.class);
      Preconditions.checkBuilderRequirement(
          dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerTrainingComponent(trainingModule, dataRepositoryComponent);
    }
  }
}
