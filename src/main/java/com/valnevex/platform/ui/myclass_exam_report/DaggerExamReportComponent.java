/*
 * Wires up the exam report screen. The builder collects an ExamReportModule and a
 * DataRepositoryComponent. inject() then builds an ExamReportPresenter from the module's view and
 * the repository returned by excute(), and stores it in the activity's mPresenter field. Nothing
 * is cached, so every inject() call constructs a separate presenter.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerExamReportComponent implements ExamReportComponent {
  private final ExamReportModule examReportModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerExamReportComponent(ExamReportModule examReportModule,
      DataRepositoryComponent dataRepositoryComponent) {
    this.examReportModule = examReportModule;
    this.dataRepositoryComponent = dataRepositoryComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call. If excute() returns null, checkNotNull throws a
   * NullPointerException with the given message before the constructor runs.
   */
  private ExamReportPresenter getExamReportPresenter() {
    return new ExamReportPresenter(
        ExamReportModule_ProvideViewFactory.provideView(examReportModule),
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ExamReportActivity activity) {
    injectExamReportActivity(activity);
  }

  /**
   * The presenter is fully constructed before the field is assigned. Its constructor calls back
   * into the activity's setPresenter, and during that callback mPresenter is still unset.
   */
  private ExamReportActivity injectExamReportActivity(ExamReportActivity instance) {
    ExamReportActivity_MembersInjector.injectMPresenter(
        instance, getExamReportPresenter());
    return instance;
  }

  public static final class Builder {
    private ExamReportModule examReportModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder examReportModule(ExamReportModule examReportModule) {
      this.examReportModule = Preconditions.checkNotNull(examReportModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public ExamReportComponent build() {
      // Throws IllegalStateException if either dependency was never set. The setters above already
      // reject null, so any value set here is non-null.
      Preconditions.checkBuilderRequirement(examReportModule, ExamReportModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerExamReportComponent(examReportModule, dataRepositoryComponent);
    }
  }
}
