/*
 * Dagger factory for GamePresenter. get() takes a repository and a view from the two providers and
 * constructs a new presenter on each call, and that presenter registers itself with the view.
 * create() only wraps the providers, while newInstance() builds a presenter straight from the
 * objects it is given.
 */
package com.valnevex.platform.ui.game;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePresenter_Factory implements Factory<GamePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<GameContract.View> gameViewProvider;

  public GamePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<GameContract.View> gameViewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.gameViewProvider = gameViewProvider;
  }

  @Override
  public GamePresenter get() {
    return new GamePresenter(dataRepositoryProvider.get(), gameViewProvider.get());
  }

  public static GamePresenter_Factory create(
          Provider<DataRepository> dataRepositoryProvider,
          Provider<GameContract.View> gameViewProvider) {
    return new GamePresenter_Factory(dataRepositoryProvider, gameViewProvider);
  }

  public static GamePresenter newInstance(DataRepository dataRepository, GameContract.View gameView) {
    return new GamePresenter(dataRepository, gameView);
  }
}
