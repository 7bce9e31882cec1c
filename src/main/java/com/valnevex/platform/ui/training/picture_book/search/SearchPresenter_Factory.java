/*
 * Builds a SearchPresenter from providers of the repository and the search view, asking both
 * providers again on every get. create only wraps the two providers. The static newInstance takes
 * the view as Object and casts it, so anything other than a SearchContract.View fails with
 * ClassCastException.
 */
package com.valnevex.platform.ui.training.picture_book.search;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<SearchContract.View> mSearchViewProvider;

  public SearchPresenter_Factory(Provider<DataRepository> mDataRepositoryProvider,
      Provider<SearchContract.View> mSearchViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mSearchViewProvider = mSearchViewProvider;
  }

  @Override
  public SearchPresenter get() {
    // Each call constructs a new presenter, and that presenter's constructor registers it on the
    // view it receives.
    return new SearchPresenter(mDataRepositoryProvider.get(), mSearchViewProvider.get());
  }

  public static SearchPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<SearchContract.View> mSearchViewProvider) {
    return new SearchPresenter_Factory(mDataRepositoryProvider, mSearchViewProvider);
  }

  public static SearchPresenter newInstance(DataRepository mDataRepository, Object mSearchView) {
    return new SearchPresenter(mDataRepository, (SearchContract.View) mSearchView);
  }
}
