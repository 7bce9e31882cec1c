/*
 * Creates PlayBackPresenter from providers of the repository and the view; get() builds a new
 * instance on each call, and newInstance does the same from plain arguments.
 */
package com.valnevex.platform.ui.training.ai_class.playback;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayBackPresenter_Factory implements Factory<PlayBackPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<PlayBackContract.View> mAILiveClassViewProvider;

  public PlayBackPresenter_Factory(Provider<DataRepository> mDataRepositoryProvider,
      Provider<PlayBackContract.View> mAILiveClassViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mAILiveClassViewProvider = mAILiveClassViewProvider;
  }

  @Override
  public PlayBackPresenter get() {
    return new PlayBackPresenter(mDataRepositoryProvider.get(), mAILiveClassViewProvider.get());
  }

  public static PlayBackPresenter_Factory create(Provider<DataRepository> mDataRepositoryProvider,
      Provider<PlayBackContract.View> mAILiveClassViewProvider) {
    return new PlayBackPresenter_Factory(mDataRepositoryProvider, mAILiveClassViewProvider);
  }

  /**
   * The view arrives as Object and is cast here, so a value that is not a PlayBackContract.View
   * fails with ClassCastException inside this method.
   */
  public static PlayBackPresenter newInstance(DataRepository dataRepository, Object aiLiveClassView) {
    return new PlayBackPresenter(dataRepository, (PlayBackContract.View) aiLiveClassView);
  }
}
