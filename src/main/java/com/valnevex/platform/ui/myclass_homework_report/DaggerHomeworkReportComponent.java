/*
 * Builds the dependencies for the homework report screen. A Builder collects a
 * HomeworkReportModule and a DataRepositoryComponent, and build refuses to proceed unless both
 * were set. inject then gives a HomeworkReportActivity its report presenter. Each inject call
 * makes a new HomeworkReportPresenter from the module's view and the repository component's
 * excute() result; nothing is cached between calls.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerHomeworkReportComponent implements HomeworkReportComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final HomeworkReportModule homeworkReportModule;

  private DaggerHomeworkReportComponent(
      HomeworkReportModule homeworkReportModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.homeworkReportModule = homeworkReportModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments follow the presenter constructor's order: the module's view first, then the
   * repository. checkNotNull throws NullPointerException with the given message if excute()
   * returns null.
   */
  private HomeworkReportPresenter getHomeworkReportPresenter() {
    return new HomeworkReportPresenter(
        HomeworkReportModule_ProvideViewFactory.provideView(homeworkReportModule),
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(HomeworkReportActivity homeworkReportActivity) {
    injectHomeworkReportActivity(homeworkReportActivity);
  }

  /**
   * The members injector stores the new presenter on the activity's report presenter field. The
   * same instance is returned unchanged.
   */
  private HomeworkReportActivity injectHomeworkReportActivity(
      HomeworkReportActivity instance) {
    HomeworkReportActivity_MembersInjector.injectReportPresenter(instance, getHomeworkReportPresenter());
    return instance;
  }

  public static final class Builder {
    private HomeworkReportModule homeworkReportModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder homeworkReportModule(HomeworkReportModule homeworkReportModule) {
      // A null module is rejected right here at the setter, so the error points to the call that
      // passed it.
      this.homeworkReportModule = Preconditions.checkNotNull(homeworkReportModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the class when a setter was
     * never called, so both setters must run before build.
     */
    public HomeworkReportComponent build() {
      Preconditions.checkBuilderRequirement(homeworkReportModule, HomeworkReportModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerHomeworkReportComponent(homeworkReportModule, dataRepositoryComponent);
    }
  }
}
