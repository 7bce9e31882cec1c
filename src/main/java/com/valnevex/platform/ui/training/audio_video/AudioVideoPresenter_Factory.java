/*
 * Supplies AudioVideoPresenter instances for Dagger. get() asks both providers for a repository
 * and a view and builds a new presenter on each call, so no instance is shared between calls;
 * create only wraps the providers, and newInstance builds from ready values. Every construction
 * also calls setPresenter on the given view.
 */
package com.valnevex.platform.ui.training.audio_video;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioVideoPresenter_Factory implements Factory<AudioVideoPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<AudioVideoContract.View> viewProvider;

  public AudioVideoPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<AudioVideoContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AudioVideoPresenter get() {
    return new AudioVideoPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static AudioVideoPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<AudioVideoContract.View> viewProvider) {
    return new AudioVideoPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static AudioVideoPresenter newInstance(
      DataRepository dataRepository, AudioVideoContract.View view) {
    return new AudioVideoPresenter(dataRepository, view);
  }
}
