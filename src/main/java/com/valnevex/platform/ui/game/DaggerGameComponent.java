/*
 * Builds GameActivity's presenter from a data-repository component and a GameModule, then injects
 * it into the activity. The Builder collects both dependencies and rejects nulls. build() refuses
 * to continue unless both were supplied. Each inject call creates a new GamePresenter from the
 * repository's excute() result and the view held by the module.
 */
package com.valnevex.platform.ui.game;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerGameComponent implements GameComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final GameModule gameModule;

  private DaggerGameComponent(GameModule gameModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.gameModule = gameModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fresh presenter on every call. A null from excute() makes checkNotNull throw with the
   * message below.
   */
  private GamePresenter getGamePresenter() {
    return new GamePresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        GameModule_ProvideFactory.provide(gameModule));
  }

  @Override
  public void inject(GameActivity gameActivity) {
    injectGameActivity(gameActivity);
  }

  private GameActivity injectGameActivity(GameActivity instance) {
    // Uses the members injector's static helper, so no Provider object is needed here.
    GameActivity_MembersInjector.injectGamePresenter(instance, getGamePresenter());
    return instance;
  }

  public static final class Builder {
    private GameModule gameModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder gameModule(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder dataRepositoryComponent(
        DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public GameComponent build() {
      // Both builder setters must have been called, or these checks throw before the component is
      // created.
      Preconditions.checkBuilderRequirement(gameModule, GameModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerGameComponent(gameModule, dataRepositoryComponent);
    }
  }
}
