/*
 * Fills SearchActivity's injected presenter field, either from a provider through injectMembers or
 * directly through the static method that the component calls.
 */
package com.valnevex.platform.ui.training.picture_book.search;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> mSearchPresenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> mSearchPresenterProvider) {
    this.mSearchPresenterProvider = mSearchPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> mSearchPresenterProvider) {
    return new SearchActivity_MembersInjector(mSearchPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectMSearchPresenter(instance, mSearchPresenterProvider.get());
  }

  public static void injectMSearchPresenter(SearchActivity instance,
      SearchPresenter mSearchPresenter) {
    // Writes the field directly, so mSearchPresenter in SearchActivity must stay visible within
    // this package and cannot be private.
    instance.mSearchPresenter = mSearchPresenter;
  }
}
