/*
 * Wires a ReadActivity to a new ReadPresenter. The builder collects a ReadPresenterModule, which
 * supplies the view, and a DataRepositoryComponent, which supplies the data source. inject then
 * creates the presenter from both and stores it in the activity's mPresenter field, so both must
 * be set before build.
 */
package com.valnevex.platform.ui.study_read;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerReadPresenterComponent implements
    ReadPresenterComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final ReadPresenterModule readPresenterModule;

  private DaggerReadPresenterComponent(
      ReadPresenterModule readPresenterModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.readPresenterModule = readPresenterModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ReadActivity readActivity) {
    injectReadActivity(readActivity);
  }

  private ReadActivity injectReadActivity(ReadActivity instance) {
    ReadActivity_MembersInjector.injectMPresenter(instance, getReadPresenter());
    return instance;
  }

  /**
   * Creates a fresh presenter on every call, so each inject gives the activity its own instance. A
   * null from the repository component's excute() stops here with a NullPointerException instead
   * of reaching the presenter.
   */
  private ReadPresenter getReadPresenter() {
    return new ReadPresenter(ReadPresenterModule_ProvideViewFactory.provideView(readPresenterModule), Preconditions.checkNotNull(
            dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private DataRepositoryComponent dataRepositoryComponent;

    private ReadPresenterModule readPresenterModule;

    private Builder() {
    }

    /**
     * Null is rejected at once with a NullPointerException, so the builder holds either a real
     * module or nothing.
     */
    public Builder readPresenterModule(ReadPresenterModule readPresenterModule) {
      this.readPresenterModule = Preconditions.checkNotNull(readPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(
        DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called.
     */
    public ReadPresenterComponent build() {
      Preconditions.checkBuilderRequirement(readPresenterModule, ReadPresenterModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent,
          DataRepositoryComponent.class);
      return new DaggerReadPresenterComponent(readPresenterModule,
          dataRepositoryComponent);
    }
  }
}
