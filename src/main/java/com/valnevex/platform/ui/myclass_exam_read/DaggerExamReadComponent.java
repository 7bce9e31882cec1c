/*
 * Wires an ExamReadActivity to its presenter with Dagger. The Builder takes an ExamReadModule and
 * a DataRepositoryComponent, and build checks that both were supplied. Each inject call then
 * creates an ExamReadPresenter from the repository's excute() result and the module's view, and
 * stores it in the activity.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerExamReadComponent implements ExamReadComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final ExamReadModule examReadModule;

  private DaggerExamReadComponent(ExamReadModule examReadModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.examReadModule = examReadModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ExamReadActivity activity) {
    injectExamReadActivity(activity);
  }

  private ExamReadActivity injectExamReadActivity(ExamReadActivity instance) {
    // A new presenter is created on every injection, and nothing is cached between calls.
    ExamReadActivity_MembersInjector.injectMPresenter(instance, getExamReadPresenter());
    return instance;
  }

  private ExamReadPresenter getExamReadPresenter() {
    // If excute() returns null, this throws with the message below, so the presenter never
    // receives null.
    return new ExamReadPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        ExamReadModule_ProvideViewFactory.provideView(examReadModule));
  }

  public static final class Builder {
    private DataRepositoryComponent dataRepositoryComponent;

    private ExamReadModule examReadModule;

    private Builder() {
    }

    public Builder examReadModule(ExamReadModule examReadModuleParam) {
      // Null arguments are rejected here, so build only needs to catch setters that were never
      // called.
      this.examReadModule = Preconditions.checkNotNull(examReadModuleParam);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponentParam) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponentParam);
      return this;
    }

    public ExamReadComponent build() {
      // If either requirement was never set, build throws instead of returning a component.
      Preconditions.checkBuilderRequirement(examReadModule, ExamReadModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerExamReadComponent(examReadModule, dataRepositoryComponent);
    }
  }
}
