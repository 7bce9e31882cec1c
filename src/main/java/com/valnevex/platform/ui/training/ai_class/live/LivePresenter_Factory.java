/*
 * Dagger factory that builds a LivePresenter from a repository provider and a view provider; get()
 * asks both providers for values on every call, so each call yields a new presenter.
 */
package com.valnevex.platform.ui.training.ai_class.live;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivePresenter_Factory implements Factory<LivePresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<LiveContract.View> mLiveViewProvider;

  public LivePresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<LiveContract.View> mLiveViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mLiveViewProvider = mLiveViewProvider;
  }

  @Override
  public LivePresenter get() {
    return new LivePresenter(mDataRepositoryProvider.get(), mLiveViewProvider.get());
  }

  public static LivePresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<LiveContract.View> mLiveViewProvider) {
    return new LivePresenter_Factory(mDataRepositoryProvider, mLiveViewProvider);
  }

  /** Proxies {@link LivePresenter#LivePresenter(DataRepository, LiveContract.View)}. */
  public static LivePresenter newInstance(
      DataRepository dataRepository, Object liveView) {
    // The view arrives as Object and is cast here, so a value that does not implement
    // LiveContract.View fails with ClassCastException.
    return new LivePresenter(dataRepository, (LiveContract.View) liveView);
  }
}
