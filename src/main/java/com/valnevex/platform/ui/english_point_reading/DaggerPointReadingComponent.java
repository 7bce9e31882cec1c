/*
 * Builds the point-reading object graph. A Builder collects a PointReadingModule and a
 * DataRepositoryComponent, and build() checks that both were given. inject() then creates a
 * PointReadingPresenter from the module's provided value plus the repository component's excute()
 * result, and stores it in the activity's presenter field.
 */
package com.valnevex.platform.ui.english_point_reading;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerPointReadingComponent implements PointReadingComponent {
  private final PointReadingModule pointReadingModule;
  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerPointReadingComponent(
      PointReadingModule pointReadingModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.pointReadingModule = pointReadingModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new presenter and nothing is cached, so every inject() hands out a fresh
   * instance. A null from excute() throws NullPointerException with the message shown.
   */
  private PointReadingPresenter getPointReadingPresenter() {
    return new PointReadingPresenter(
        PointReadingModule_ProvideFactory.provide(pointReadingModule),
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(PointReadingActivity input) {
    injectPointReadingActivity(input);
  }

  private PointReadingActivity injectPointReadingActivity(PointReadingActivity instance) {
    PointReadingActivity_MembersInjector.injectMPointReadingPresenter(
        instance, getPointReadingPresenter());
    return instance;
  }

  public static final class Builder {
    private PointReadingModule pointReadingModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder pointReadingModule(PointReadingModule pointReadingModule) {
      // Null is rejected here at once. A missing value can only come from never calling this
      // setter, and build() then reports it by throwing IllegalStateException.
      this.pointReadingModule = Preconditions.checkNotNull(pointReadingModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public PointReadingComponent build() {
      Preconditions.checkBuilderRequirement(pointReadingModule, PointReadingModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerPointReadingComponent(pointReadingModule, dataRepositoryComponent);
    }
  }
}
