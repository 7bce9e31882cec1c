/*
 * Builds the object graph for the listening screen. The builder takes a ListenModule and a
 * DataRepositoryComponent. inject then makes a ListenPresenter from that component's excute result
 * and the module's view, and stores it in the activity's mPresenter field. Both builder inputs
 * must be set before build.
 */
package com.valnevex.platform.ui.study_listen;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerListenComponent implements ListenComponent {
  private final ListenModule listenModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerListenComponent(
      ListenModule listenModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {

    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.listenModule = listenModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on every call, with no caching. A null from excute fails here with a
   * NullPointerException, so it never reaches the presenter.
   */
  private ListenPresenter getListenPresenter() {
    return new ListenPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        ListenModule_ProvideViewFactory.provideView(listenModule));
  }

  @Override
  public void inject(ListenActivity activity) {
    injectListenActivity(activity);
  }

  /**
   * Hands back the same instance it received, once its presenter field is set.
   */
  private ListenActivity injectListenActivity(ListenActivity instance) {
    ListenActivity_MembersInjector.injectMPresenter(instance, getListenPresenter());
    return instance;
  }

  public static final class Builder {
    private ListenModule listenModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder listenModule(ListenModule listenModuleParam) {
      this.listenModule = Preconditions.checkNotNull(listenModuleParam);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponentParam) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponentParam);
      return this;
    }

    /**
     * Throws IllegalStateException naming the type if either setter was never called. The setters
     * themselves reject null arguments at once.
     */
    public ListenComponent build() {
      Preconditions.checkBuilderRequirement(listenModule, ListenModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerListenComponent(listenModule, dataRepositoryComponent);
    }
  }
}
