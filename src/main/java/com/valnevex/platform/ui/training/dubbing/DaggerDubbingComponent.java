/*
 * Builds a DubbingPresenter from a repository supplied by DataRepositoryComponent and a view
 * supplied by DubbingModule, and injects it into a DubbingActivity. Both dependencies must be
 * given to the Builder before build().
 */
package com.valnevex.platform.ui.training.dubbing;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerDubbingComponent implements DubbingComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final DubbingModule dubbingModule;

  private DaggerDubbingComponent(
      DubbingModule dubbingModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.dubbingModule = dubbingModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a fresh presenter on each call, so every inject gives the activity its own instance.
   * checkNotNull throws with the quoted message if excute() returns null.
   */
  private DubbingPresenter getDubbingPresenter() {
    return new DubbingPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        DubbingModule_ProvideViewFactory.provideView(dubbingModule));
  }

  @Override
  public void inject(DubbingActivity activity) {
    injectDubbingActivity(activity);
  }

  private DubbingActivity injectDubbingActivity(DubbingActivity instance) {
    // Assigns the presenter to the activity's mPresenter member through the generated members
    // injector.
    DubbingActivity_MembersInjector.injectMPresenter(instance, getDubbingPresenter());
    return instance;
  }

  public static final class Builder {
    private DubbingModule dubbingModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder dubbingModule(DubbingModule dubbingModule) {
      // A null argument is rejected as soon as it is set, not later at build time.
      this.dubbingModule = Preconditions.checkNotNull(dubbingModule);
      return this;
    }

    public Builder dataRepositoryComponent(
        DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public DubbingComponent build() {
      // build throws if either setter was never called, naming the class that is missing.
      Preconditions.checkBuilderRequirement(dubbingModule, DubbingModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, 
          DataRepositoryComponent.class);
      return new DaggerDubbingComponent(dubbingModule, dataRepositoryComponent);
    }
  }
}
