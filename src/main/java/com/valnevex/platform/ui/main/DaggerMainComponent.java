/*
 * Builds MainComponent for MainActivity from a MainModule and a DataRepositoryComponent, both
 * required. The Builder rejects null in each setter and checks at build that both were supplied.
 * Each inject call creates a fresh MainPresenter and hands it to MainActivity_MembersInjector. The
 * presenter is built from the repository object returned by excute() and the view that MainModule
 * provides.
 */
package com.valnevex.platform.ui.main;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final MainModule mainModule;

  private DaggerMainComponent(
      MainModule mainModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.mainModule = mainModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMainPresenter(instance, getMainPresenter());
    return instance;
  }

  /**
   * Nothing is cached, so every inject yields a new presenter instance.
   */
  private MainPresenter getMainPresenter() {
    // checkNotNull throws with the given message if excute() returns null, so a null repository
    // stops injection instead of reaching the presenter.
    return new MainPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        MainModule_ProvideViewFactory.provideView(mainModule));
  }

  public static final class Builder {
    private MainModule mainModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder mainModule(MainModule mainModule) {
      // Null is rejected as soon as it is passed, while a setter that is never called is caught
      // only by the requirement checks in build.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public MainComponent build() {
      // Throws IllegalStateException naming MainModule if mainModule was never set; the next check
      // does the same for the repository component.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(
          dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerMainComponent(mainModule, dataRepositoryComponent);
    }
  }
}
