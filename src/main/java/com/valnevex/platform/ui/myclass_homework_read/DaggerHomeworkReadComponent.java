/*
 * Assembles the homework reading graph in code. The Builder collects a HomeworkReadModule and a
 * DataRepositoryComponent, and build refuses to proceed unless both are set. inject builds a new
 * HomeworkReadPresenter from the repository returned by excute() and the module's view, then
 * stores it in the activity through HomeworkReadActivity_MembersInjector. Nothing is cached, so
 * each inject call gets its own presenter.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked", 
    "rawtypes"
})
public final class DaggerHomeworkReadComponent implements HomeworkReadComponent {
  private final HomeworkReadModule homeworkReadModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerHomeworkReadComponent(HomeworkReadModule homeworkReadModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.homeworkReadModule = homeworkReadModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private HomeworkReadPresenter getHomeworkReadPresenter() {
    // A null result from excute() throws with the quoted message instead of reaching the
    // presenter's constructor.
    return new HomeworkReadPresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), HomeworkReadModule_ProvideViewFactory.provideView(homeworkReadModule));
  }

  @Override
  public void inject(HomeworkReadActivity activity) {
    injectHomeworkReadActivity(activity);
  }

  private HomeworkReadActivity injectHomeworkReadActivity(HomeworkReadActivity instance) {
    HomeworkReadActivity_MembersInjector.injectMPresenter(instance, getHomeworkReadPresenter());
    return instance;
  }

  public static final class Builder {
    private HomeworkReadModule homeworkReadModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder homeworkReadModule(HomeworkReadModule homeworkReadModule) {
      // Null is rejected at the setter, so a bad argument fails here rather than later in build.
      this.homeworkReadModule = Preconditions.checkNotNull(homeworkReadModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public HomeworkReadComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when that dependency
      // was never supplied.
      Preconditions.checkBuilderRequirement(homeworkReadModule, HomeworkReadModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerHomeworkReadComponent(homeworkReadModule, dataRepositoryComponent);
    }
  }
}
