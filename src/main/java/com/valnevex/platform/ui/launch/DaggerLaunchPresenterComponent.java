/*
 * Builds the launch screen's object graph: a Builder collects a LaunchPresenterModule and a
 * DataRepositoryComponent, and inject fills a LaunchActivity's presenter field. Each inject builds
 * a fresh LaunchPresenter from the repository returned by the data component and the view held by
 * the module. It then hands that presenter to LaunchActivity_MembersInjector for assignment. Both
 * builder inputs are required, and null is refused.
 */
package com.valnevex.platform.ui.launch;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerLaunchPresenterComponent implements LaunchPresenterComponent {

  private final DataRepositoryComponent dataRepositoryComponent;

  private final LaunchPresenterModule launchPresenterModule;

  private DaggerLaunchPresenterComponent(
          LaunchPresenterModule launchPresenterModuleParam,
          DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.launchPresenterModule = launchPresenterModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Nothing is cached, so every call creates a new presenter, and two injections give two
   * presenters that each register on the same module view. A null repository from the data
   * component fails here with a NullPointerException carrying the given message.
   */
  private LaunchPresenter getLaunchPresenter() {
    return new LaunchPresenter(
            Preconditions.checkNotNull(
                    dataRepositoryComponent.excute(),
                    "Cannot return null from a non-@Nullable component method"),
            LaunchPresenterModule_ProvideLaunchViewFactory.provideLaunchView(launchPresenterModule));
  }

  @Override
  public void inject(LaunchActivity activity) {
    injectLaunchActivity(activity);
  }

  private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
    LaunchActivity_MembersInjector.injectMLaunchPresenter(instance, getLaunchPresenter());
    return instance;
  }

  public static final class Builder {
    private LaunchPresenterModule launchPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder launchPresenterModule(LaunchPresenterModule launchPresenterModule) {
      this.launchPresenterModule = Preconditions.checkNotNull(launchPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called; the
     * setters themselves already reject null.
     */
    public LaunchPresenterComponent build() {
      Preconditions.checkBuilderRequirement(launchPresenterModule, LaunchPresenterModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerLaunchPresenterComponent(launchPresenterModule, dataRepositoryComponent);
    }
  }
}
