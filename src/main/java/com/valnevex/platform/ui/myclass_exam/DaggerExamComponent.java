/*
 * Builds the exam screen's objects. The Builder collects an ExamModule and a
 * DataRepositoryComponent, and inject gives ExamActivity a new ExamPresenter made from the
 * module's view and the repository returned by that component.
 */
package com.valnevex.platform.ui.myclass_exam;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerExamComponent implements ExamComponent {
  private final ExamModule examModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerExamComponent(ExamModule examModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.examModule = examModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on every call, and its constructor calls back into the view, so the
   * view must be ready at injection time. If excute() returns null, a NullPointerException is
   * thrown with the given message.
   */
  private ExamPresenter getExamPresenter() {
    return new ExamPresenter(ExamModule_ProvideViewFactory.provideView(examModule), Preconditions
        .checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ExamActivity activity) {
    injectExamActivity(activity);
  }

  private ExamActivity injectExamActivity(ExamActivity instance) {
    ExamActivity_MembersInjector.injectMPresenter(instance, getExamPresenter());
    return instance;
  }

  public static final class Builder {
    private ExamModule examModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder examModule(ExamModule examModule) {
      this.examModule = Preconditions.checkNotNull(examModule);
      return this;
    }

    public Builder dataRepositoryComponent(
        DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Throws if either input was never set; the setters already reject null.
     */
    public ExamComponent build() {
      Preconditions.checkBuilderRequirement(examModule, ExamModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerExamComponent(examModule, dataRepositoryComponent);
    }
  }
}
