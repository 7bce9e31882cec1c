/*
 * Builds the injector that gives RoomLetterActivity its RoomLetterPresenter. The builder needs a
 * RoomLetterModule and a DataRepositoryComponent before build succeeds. inject then constructs a
 * presenter from the module's provided value and from the repository component's excute() result.
 * It writes that presenter into the activity through RoomLetterActivity_MembersInjector.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerRoomLetterComponent implements RoomLetterComponent {
  private final RoomLetterModule roomLetterModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerRoomLetterComponent(
      RoomLetterModule roomLetterModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.roomLetterModule = roomLetterModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built on every call and nothing is cached, so each inject gets its own
   * instance. A null from excute() throws with the given message.
   */
  private RoomLetterPresenter getRoomLetterPresenter() {
    return new RoomLetterPresenter(
        RoomLetterModule_ProvideFactory.provide(roomLetterModule),
        Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(RoomLetterActivity activity) {
    injectRoomLetterActivity(activity);
  }

  private RoomLetterActivity injectRoomLetterActivity(RoomLetterActivity instance) {
    RoomLetterActivity_MembersInjector.injectMPresenter(instance, getRoomLetterPresenter());
    return instance;
  }

  public static final class Builder {
    private RoomLetterModule roomLetterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    /**
     * A null argument throws at once rather than at build time.
     */
    public Builder roomLetterModule(RoomLetterModule roomLetterModule) {
      this.roomLetterModule = Preconditions.checkNotNull(roomLetterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called.
     */
    public RoomLetterComponent build() {
      Preconditions.checkBuilderRequirement(roomLetterModule, RoomLetterModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerRoomLetterComponent(roomLetterModule, dataRepositoryComponent);
    }
  }
}
