/*
 * Fills ThemeLibraryActivity's presenter field from a provider when injectMembers is called. A
 * value is taken from the provider on every injection, and the static method lets the field be set
 * directly with any presenter.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeLibraryActivity_MembersInjector implements MembersInjector<ThemeLibraryActivity> {
  private final Provider<ThemeLibraryPresenter> mThemeLibraryPresenterProvider;

  public ThemeLibraryActivity_MembersInjector(
      Provider<ThemeLibraryPresenter> mThemeLibraryPresenterProvider) {
    this.mThemeLibraryPresenterProvider = mThemeLibraryPresenterProvider;
  }

  public static MembersInjector<ThemeLibraryActivity> create(
      Provider<ThemeLibraryPresenter> mThemeLibraryPresenterProvider) {
    return new ThemeLibraryActivity_MembersInjector(mThemeLibraryPresenterProvider);
  }

  @Override
  public void injectMembers(ThemeLibraryActivity instance) {
    injectMThemeLibraryPresenter(instance, mThemeLibraryPresenterProvider.get());
  }

  public static void injectMThemeLibraryPresenter(ThemeLibraryActivity instance,
      ThemeLibraryPresenter mThemeLibraryPresenter) {
    // The field is package-private, which lets this class in the same package assign it.
    instance.mThemeLibraryPresenter = mThemeLibraryPresenter;
  }
}
