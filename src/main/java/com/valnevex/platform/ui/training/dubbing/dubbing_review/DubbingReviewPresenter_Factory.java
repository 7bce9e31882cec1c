/*
 * Dagger factory that builds a DubbingReviewPresenter from a repository provider and a view
 * provider. Because the presenter's constructor registers itself with the view, each presenter
 * made here is attached to whichever view the provider returns.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_review;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DubbingReviewPresenter_Factory implements Factory<DubbingReviewPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<DubbingReviewContract.View> viewProvider;

  public DubbingReviewPresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<DubbingReviewContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Every call constructs a new presenter, which again calls setPresenter on the view it is given.
   */
  @Override
  public DubbingReviewPresenter get() {
    return new DubbingReviewPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static DubbingReviewPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<DubbingReviewContract.View> viewProvider) {
    return new DubbingReviewPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  /**
   * Builds a presenter directly from the given instances, without consulting any provider.
   */
  public static DubbingReviewPresenter newInstance(DataRepository dataRepository,
      DubbingReviewContract.View view) {
    return new DubbingReviewPresenter(dataRepository, view);
  }
}
