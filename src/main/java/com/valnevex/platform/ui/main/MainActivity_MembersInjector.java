/*
 * Dagger member injector for MainActivity: injectMembers takes a presenter from the provider on
 * each call and passes it to the static setter, which writes the activity's mainPresenter field.
 */
package com.valnevex.platform.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the package-private mainPresenter field of MainActivity.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mainPresenterProvider) {
    return new MainActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
    // The field must not be private, since this separate class writes it directly.
    instance.mainPresenter = mainPresenter;
  }
}
