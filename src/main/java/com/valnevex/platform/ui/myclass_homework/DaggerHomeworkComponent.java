/*
 * Wires the homework screen: inject builds a HomeworkPresenter and stores it in a HomeworkActivity
 * through HomeworkActivity_MembersInjector. The presenter gets its view from HomeworkModule and
 * its data source from DataRepositoryComponent.excute(). Both dependencies must be given to the
 * Builder before build; inject can then be called as often as needed.
 */
package com.valnevex.platform.ui.myclass_homework;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerHomeworkComponent implements HomeworkComponent {
  private final HomeworkModule homeworkModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerHomeworkComponent(
      HomeworkModule homeworkModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.homeworkModule = homeworkModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new presenter on every call; a null from excute() throws a NullPointerException with
   * the given message instead of reaching the presenter.
   */
  private HomeworkPresenter getHomeworkPresenter() {
    return new HomeworkPresenter(HomeworkModule_ProvideViewFactory.provideView(this.homeworkModule), Preconditions.checkNotNull(this.dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(HomeworkActivity homeworkActivity) {
    injectHomeworkActivity(homeworkActivity);
  }

  /**
   * Returns the same instance after setting its presenter field.
   */
  private HomeworkActivity injectHomeworkActivity(HomeworkActivity instance) {
    HomeworkActivity_MembersInjector.injectMPresenter(instance, getHomeworkPresenter());
    return instance;
  }

  public static final class Builder {
    private HomeworkModule homeworkModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder homeworkModule(HomeworkModule homeworkModule) {
      // Null is rejected at once, so a bad argument fails here rather than at build.
      this.homeworkModule = Preconditions.checkNotNull(homeworkModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either dependency was never set.
     */
    public HomeworkComponent build() {
      Preconditions.checkBuilderRequirement(homeworkModule, HomeworkModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerHomeworkComponent(homeworkModule, dataRepositoryComponent);
    }
  }
}
