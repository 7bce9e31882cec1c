/*
 * Sets GameActivity's presenter field, either from a Provider through injectMembers or directly
 * through the static helper that DaggerGameComponent calls.
 */
package com.valnevex.platform.ui.game;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameActivity_MembersInjector implements MembersInjector<GameActivity> {
  private final Provider<GamePresenter> gamePresenterProvider;

  public GameActivity_MembersInjector(Provider<GamePresenter> gamePresenterProvider) {
    this.gamePresenterProvider = gamePresenterProvider;
  }

  public static MembersInjector<GameActivity> create(
      Provider<GamePresenter> gamePresenterProvider) {
    return new GameActivity_MembersInjector(gamePresenterProvider);
  }

  @Override
  public void injectMembers(GameActivity instance) {
    // Takes a value from the provider at the moment of each call.
    injectGamePresenter(instance, gamePresenterProvider.get());
  }

  public static void injectGamePresenter(GameActivity instance, GamePresenter gamePresenter) {
    // Writes the field directly, so the activity's field must stay non-private and in this
    // package.
    instance.gamePresenter = gamePresenter;
  }
}
