/*
 * Builds an AILiveClassListPresenter from the data repository component's excute() result and the
 * module's view. It then stores that presenter in the activity's mPresenter field. The Builder
 * collects the module and the repository component. build() refuses to proceed unless both were
 * given, then passes them to the private constructor.
 */
package com.valnevex.platform.ui.training.ai;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerAILiveClassListComponent implements AILiveClassListComponent {
  private final AILiveClassListModule aILiveClassListModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  /**
   * Private, so the only way to create an instance is through Builder.build().
   */
  private DaggerAILiveClassListComponent(
      AILiveClassListModule aILiveClassListModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.aILiveClassListModule = aILiveClassListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AILiveClassListActivity aILiveClassListActivity) {
    injectAILiveClassListActivity(aILiveClassListActivity);
  }

  /**
   * Creates a new presenter on every call, so each inject gets its own instance. checkNotNull
   * throws if excute() returns null.
   */
  private AILiveClassListPresenter getAILiveClassListPresenter() {
    return new AILiveClassListPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        AILiveClassListModule_ProvideViewFactory.provideView(aILiveClassListModule));
  }

  private AILiveClassListActivity injectAILiveClassListActivity(
      AILiveClassListActivity instance) {
    // The presenter is built at this point and assigned to the activity's mPresenter field.
    AILiveClassListActivity_MembersInjector.injectMPresenter(instance, getAILiveClassListPresenter());
    return instance;
  }

  public static final class Builder {
    private AILiveClassListModule aILiveClassListModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder aILiveClassListModule(AILiveClassListModule aILiveClassListModule) {
      // A null module is rejected here, when it is set, not later in build().
      this.aILiveClassListModule = Preconditions.checkNotNull(aILiveClassListModule);
      return this;
    }

    public Builder dataRepositoryComponent(
        DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public AILiveClassListComponent build() {
      // Throws if either builder method was never called.
      Preconditions.checkBuilderRequirement(aILiveClassListModule, AILiveClassListModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerAILiveClassListComponent(aILiveClassListModule, dataRepositoryComponent);
    }
  }
}
