/*
 * Builds a LivePresenter for LiveActivity from two required inputs: a LiveModule that supplies the
 * view and a DataRepositoryComponent that supplies the data source. Callers go through builder(),
 * set both inputs, call build(), then inject(activity). Each inject call constructs a new
 * presenter, so nothing is cached between injections.
 */
package com.valnevex.platform.ui.training.ai_class.live;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerLiveComponent implements LiveComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final LiveModule liveModule;

  private DaggerLiveComponent(LiveModule liveModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {

    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.liveModule = liveModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private LivePresenter getLivePresenter() {
    // The repository's excute() result must be non-null or a NullPointerException with this
    // message is thrown; the view comes from the module through the factory's null-checked static
    // method.
    return new LivePresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),LiveModule_ProvideLiveViewFactory.provideLiveView(liveModule));
  }

  @Override
  public void inject(LiveActivity liveActivity) {
    injectLiveActivity(liveActivity);
  }

  private LiveActivity injectLiveActivity(LiveActivity instance) {
    LiveActivity_MembersInjector.injectMPresenter(instance, getLivePresenter());
    return instance;
  }

  public static final class Builder {
    private LiveModule liveModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder liveModule(LiveModule liveModule) {
      this.liveModule = Preconditions.checkNotNull(liveModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public LiveComponent build() {
      // build() throws IllegalStateException if either setter was never called, and the setters
      // reject null, so both fields passed on are non-null.
      Preconditions.checkBuilderRequirement(liveModule, LiveModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerLiveComponent(liveModule, dataRepositoryComponent);
    }
  }
}
