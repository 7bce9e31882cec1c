/*
 * Builds a StatisticsActivity's presenter from two required inputs and stores it in the activity.
 * Builder collects a StatisticsModule and a DataRepositoryComponent, and build() rejects either
 * one if it is missing. inject() then creates a new StatisticsPresenter from the repository
 * component's excute() result and the module's provided value, and assigns it to the activity's
 * mPresenter field. Nothing is cached, so each inject call makes a new presenter.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerStatisticsComponent implements StatisticsComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final StatisticsModule statisticsModule;

  private DaggerStatisticsComponent(
      StatisticsModule statisticsModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.statisticsModule = statisticsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(StatisticsActivity activity) {
    injectStatisticsActivity(activity);
  }

  /**
   * Throws if excute() returns null, so the presenter's first argument is always non-null.
   */
  private StatisticsPresenter getStatisticsPresenter() {
    return new StatisticsPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        StatisticsModule_ProvideFactory.provide(statisticsModule));
  }

  private StatisticsActivity injectStatisticsActivity(StatisticsActivity instance) {
    StatisticsActivity_MembersInjector.injectMPresenter(instance, getStatisticsPresenter());
    return instance;
  }

  public static final class Builder {
    private StatisticsModule statisticsModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder statisticsModule(StatisticsModule statisticsModule) {
      // Passing null throws at once rather than later in build().
      this.statisticsModule = Preconditions.checkNotNull(statisticsModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public StatisticsComponent build() {
      // Throws, naming the class, if the matching setter was never called.
      Preconditions.checkBuilderRequirement(statisticsModule, StatisticsModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerStatisticsComponent(statisticsModule, dataRepositoryComponent);
    }
  }
}
