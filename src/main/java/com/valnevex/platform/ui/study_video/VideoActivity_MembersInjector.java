/*
 * Assigns a VideoPresenter to VideoActivity.presenterC, either from a Provider through
 * injectMembers or directly through the static injectPresenterC that DaggerVideoComponent calls.
 */
package com.valnevex.platform.ui.study_video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<VideoPresenter> presenterCProvider;

  public VideoActivity_MembersInjector(Provider<VideoPresenter> presenterCProvider) {
    this.presenterCProvider = presenterCProvider;
  }

  public static MembersInjector<VideoActivity> create(Provider<VideoPresenter> presenterCProvider) {
    return new VideoActivity_MembersInjector(presenterCProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    // Calls get() once per injection, so the provider decides whether instances are shared.
    injectPresenterC(instance, presenterCProvider.get());
  }

  public static void injectPresenterC(VideoActivity instance, VideoPresenter presenterC) {
    instance.presenterC = presenterC;
  }
}
