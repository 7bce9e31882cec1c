/*
 * Builds the dependency graph for the start-dubbing screen and injects its presenter. A caller
 * sets both a StartDubbingModule and a DataRepositoryComponent on the Builder, calls build, then
 * calls inject with the activity. Injection creates a new StartDubbingPresenter, which gets its
 * repository from the dependency component and its view from the module, and assigns it through
 * the members injector.
 */
package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerStartDubbingComponent implements StartDubbingComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final StartDubbingModule startDubbingModule;

  private DaggerStartDubbingComponent(StartDubbingModule startDubbingModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.startDubbingModule = startDubbingModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is created on every call and none is cached. The repository comes from
   * excute() and is rejected if null; the view comes from the module through its factory's null
   * check.
   */
  private StartDubbingPresenter getStartDubbingPresenter() {
    return new StartDubbingPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        StartDubbingModule_ProvideViewFactory.provideView(startDubbingModule));
  }

  @Override
  public void inject(StartDubbingActivity activity) {
    injectStartDubbingActivity(activity);
  }

  private StartDubbingActivity injectStartDubbingActivity(
      StartDubbingActivity instance) {
    StartDubbingActivity_MembersInjector.injectMPresenter(instance, getStartDubbingPresenter());
    return instance;
  }

  public static final class Builder {
    private StartDubbingModule startDubbingModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder startDubbingModule(StartDubbingModule startDubbingModule) {
      this.startDubbingModule = Preconditions.checkNotNull(startDubbingModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Both setters reject null at once, and build throws IllegalStateException if either one was
     * never called, so both must be set before build.
     */
    public StartDubbingComponent build() {
      Preconditions.checkBuilderRequirement(startDubbingModule, StartDubbingModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerStartDubbingComponent(startDubbingModule, dataRepositoryComponent);
    }
  }
}
