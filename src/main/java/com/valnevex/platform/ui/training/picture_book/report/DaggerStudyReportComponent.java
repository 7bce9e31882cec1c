/*
 * Builds the report screen's object graph. The Builder collects a StudyReportModule and a
 * DataRepositoryComponent, and build rejects either one if it is missing. inject then creates a
 * StudyReportPresenter from the repository and the module's view and stores it in the activity. No
 * instance is cached, so each inject call yields a new presenter.
 */
package com.valnevex.platform.ui.training.picture_book.report;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerStudyReportComponent implements StudyReportComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final StudyReportModule studyReportModule;

  private DaggerStudyReportComponent(StudyReportModule studyReportModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.studyReportModule = studyReportModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The repository comes from the parent component and must not be null; the view comes from the
   * module through its factory, which also rejects null.
   */
  private StudyReportPresenter getStudyReportPresenter() {
    return new StudyReportPresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), StudyReportModule_ProvideFactory.provide(studyReportModule));
  }

  @Override
  public void inject(StudyReportActivity studyReportActivity) {
    injectStudyReportActivity(studyReportActivity);
  }

  private StudyReportActivity injectStudyReportActivity(StudyReportActivity instance) {
    StudyReportActivity_MembersInjector.injectMStudyReportPresenter(instance, getStudyReportPresenter());
    return instance;
  }

  public static final class Builder {
    private StudyReportModule studyReportModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder studyReportModule(StudyReportModule studyReportModule) {
      // A null argument is rejected here, when the setter is called, rather than later at build
      // time.
      this.studyReportModule = Preconditions.checkNotNull(studyReportModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public StudyReportComponent build() {
      // Throws IllegalStateException naming the class if the matching setter was never called.
      Preconditions.checkBuilderRequirement(studyReportModule, StudyReportModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerStudyReportComponent(studyReportModule, dataRepositoryComponent);
    }
  }
}
