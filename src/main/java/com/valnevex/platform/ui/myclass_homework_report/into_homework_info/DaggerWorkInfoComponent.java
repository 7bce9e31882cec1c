/*
 * Builds the object graph that hands HomeworkInfoActivity its WorkInfoPresenter. Callers use
 * builder(), set both the WorkInfoModule and the DataRepositoryComponent, then call build() and
 * inject(activity). On each inject the component creates a fresh presenter from the repository
 * that the DataRepositoryComponent returns and the view that the module holds, then writes it into
 * the activity's field.
 */
package com.valnevex.platform.ui.myclass_homework_report.into_homework_info;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerWorkInfoComponent implements WorkInfoComponent {

  private final DataRepositoryComponent dataRepositoryComponent;

  private final WorkInfoModule workInfoModule;

  private DaggerWorkInfoComponent(WorkInfoModule workInfoModuleParam,
                                  DataRepositoryComponent dataRepositoryComponentParam){

    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.workInfoModule = workInfoModuleParam;

  }

  public static Builder builder(){
    return new Builder();
  }

  /**
   * A new presenter is made on every call, with no caching. A null repository from excute() fails
   * here with a NullPointerException carrying the quoted message.
   */
  private WorkInfoPresenter getWorkInfoPresenter() {
    return new WorkInfoPresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
            WorkInfoModule_ProvideFactory.provide(workInfoModule));
  }

  @Override
  public void inject(HomeworkInfoActivity homeworkInfoActivity) {
    injectHomeworkInfoActivity(homeworkInfoActivity);
  }

  private HomeworkInfoActivity injectHomeworkInfoActivity(HomeworkInfoActivity instance) {
    HomeworkInfoActivity_MembersInjector
            .injectMPresenter(instance, getWorkInfoPresenter());
    return instance;
  }

  public static final class Builder {
    private WorkInfoModule workInfoModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder workInfoModule(WorkInfoModule workInfoModule) {
      // Null is rejected at set time, so build() only has to check for a value that was never set.
      this.workInfoModule = Preconditions.checkNotNull(workInfoModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was skipped.
     */
    public WorkInfoComponent build() {
      Preconditions.checkBuilderRequirement(workInfoModule, WorkInfoModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerWorkInfoComponent(workInfoModule, dataRepositoryComponent);
    }
  }
}
