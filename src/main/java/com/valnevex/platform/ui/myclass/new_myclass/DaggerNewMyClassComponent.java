/*
 * Builds the object graph that puts a NewMyClassPresenter into a NewMyRoomActivity. The Builder
 * must receive both a NewMyClassModule and a DataRepositoryComponent before build. The module
 * supplies the view and the component supplies the repository through excute(). Calling inject
 * then creates a presenter from these two and stores it in the activity's mPresenter field.
 */
package com.valnevex.platform.ui.myclass.new_myclass;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerNewMyClassComponent implements NewMyClassComponent {
  private final NewMyClassModule newMyClassModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerNewMyClassComponent(
      NewMyClassModule newMyClassModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.newMyClassModule = newMyClassModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call, so each inject gets its own presenter. If excute()
   * returns null, this line throws a NullPointerException, and the presenter never receives a null
   * repository.
   */
  private NewMyClassPresenter getNewMyClassPresenter() {
    return new NewMyClassPresenter(
        NewMyClassModule_ProvideViewFactory.provideView(newMyClassModule),
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(NewMyRoomActivity newMyRoomActivity) {
    injectNewMyRoomActivity(newMyRoomActivity);
  }

  private NewMyRoomActivity injectNewMyRoomActivity(NewMyRoomActivity instance) {
    NewMyRoomActivity_MembersInjector.injectMPresenter(instance, getNewMyClassPresenter());
    return instance;
  }

  public static final class Builder {
    private NewMyClassModule newMyClassModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder newMyClassModule(NewMyClassModule newMyClassModule) {
      // A null argument fails here at once with a NullPointerException, not later inside build.
      this.newMyClassModule = Preconditions.checkNotNull(newMyClassModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public NewMyClassComponent build() {
      // Throws IllegalStateException if either setter was never called, and the message names the
      // missing class.
      Preconditions.checkBuilderRequirement(newMyClassModule, NewMyClassModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerNewMyClassComponent(newMyClassModule, dataRepositoryComponent);
    }
  }
}
