/*
 * Fills the presenter field of AudioVideoActivity for Dagger: injectMembers takes a presenter from
 * the provider on each call and writes it straight into the activity's package-private field. The
 * static helper does the same assignment with a presenter the caller supplies.
 */
package com.valnevex.platform.ui.training.audio_video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioVideoActivity_MembersInjector implements MembersInjector<AudioVideoActivity> {
  private final Provider<AudioVideoPresenter> mAudioVideoPresenterProvider;

  public AudioVideoActivity_MembersInjector(
      Provider<AudioVideoPresenter> mAudioVideoPresenterProvider) {
    this.mAudioVideoPresenterProvider = mAudioVideoPresenterProvider;
  }

  public static MembersInjector<AudioVideoActivity> create(
      Provider<AudioVideoPresenter> mAudioVideoPresenterProvider) {
    return new AudioVideoActivity_MembersInjector(mAudioVideoPresenterProvider);
  }

  @Override
  public void injectMembers(AudioVideoActivity instance) {
    injectMAudioVideoPresenter(instance, mAudioVideoPresenterProvider.get());
  }

  public static void injectMAudioVideoPresenter(
      AudioVideoActivity instance, AudioVideoPresenter mAudioVideoPresenter) {
    instance.mAudioVideoPresenter = mAudioVideoPresenter;
  }
}
