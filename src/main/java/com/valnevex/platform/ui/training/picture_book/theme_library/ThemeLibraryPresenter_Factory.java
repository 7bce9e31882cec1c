/*
 * Dagger factory that builds a ThemeLibraryPresenter from providers of the repository and the
 * view.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeLibraryPresenter_Factory implements Factory<ThemeLibraryPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<ThemeLibraryContract.View> mThemeLibraryViewProvider;

  public ThemeLibraryPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<ThemeLibraryContract.View> mThemeLibraryViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mThemeLibraryViewProvider = mThemeLibraryViewProvider;
  }

  @Override
  public ThemeLibraryPresenter get() {
    // Nothing is cached: each get call asks both providers again and builds a new presenter, which
    // in turn calls setPresenter on the view.
    return new ThemeLibraryPresenter(mDataRepositoryProvider.get(), mThemeLibraryViewProvider.get());
  }

  public static ThemeLibraryPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<ThemeLibraryContract.View> mThemeLibraryViewProvider) {
    return new ThemeLibraryPresenter_Factory(mDataRepositoryProvider, mThemeLibraryViewProvider);
  }

  public static ThemeLibraryPresenter newInstance(DataRepository mDataRepository, Object mThemeLibraryView) {
    // The view arrives as Object and is cast, so an argument that is not a
    // ThemeLibraryContract.View throws ClassCastException.
    return new ThemeLibraryPresenter(mDataRepository, (ThemeLibraryContract.View) mThemeLibraryView);
  }
}
