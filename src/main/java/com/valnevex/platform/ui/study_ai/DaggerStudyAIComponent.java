/*
 * Builds a StudyAIPresenter from the view held by StudyAIModule and the repository returned by
 * DataRepositoryComponent, then places it in StudyAIActivity. The Builder must receive both
 * dependencies before build, which throws if either is missing. No presenter is cached, so each
 * inject call creates a new one.
 */
package com.valnevex.platform.ui.study_ai;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerStudyAIComponent implements StudyAIComponent {
  private final StudyAIModule studyAIModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerStudyAIComponent(StudyAIModule studyAIModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.studyAIModule = studyAIModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private StudyAIPresenter getStudyAIPresenter() {
    // The view comes through the module factory and the repository from excute(); both are
    // null-checked, so a null throws instead of reaching the presenter.
    return new StudyAIPresenter(StudyAIModule_ProvideFactory.provide(studyAIModule), Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(StudyAIActivity activity) {
    injectStudyAIActivity(activity);
  }

  private StudyAIActivity injectStudyAIActivity(StudyAIActivity instance) {
    // Writes the presenter straight into the activity field through the injector's static method.
    StudyAIActivity_MembersInjector.injectMStudyAIPresenter(instance, getStudyAIPresenter());
    return instance;
  }

  public static final class Builder {
    private StudyAIModule studyAIModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder studyAIModule(StudyAIModule studyAIModule) {
      // Both setters reject null immediately.
      this.studyAIModule = Preconditions.checkNotNull(studyAIModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public StudyAIComponent build() {
      // Throws IllegalStateException naming the class if its setter was never called.
      Preconditions.checkBuilderRequirement(studyAIModule, StudyAIModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerStudyAIComponent(studyAIModule, dataRepositoryComponent);
    }
  }
}
