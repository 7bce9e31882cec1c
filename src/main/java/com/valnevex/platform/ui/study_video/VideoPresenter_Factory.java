/*
 * Dagger factory that builds a new VideoPresenter on each get, pulling the view and the
 * DataRepository from their providers at that moment. Since the presenter's constructor calls
 * setPresenter on the view, every presenter made here registers itself with the view it was given.
 */
package com.valnevex.platform.ui.study_video;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenter_Factory implements Factory<VideoPresenter> {

    private final Provider<VideoContract.View> videoViewProvider;
    private final Provider<DataRepository> dataRepositoryProvider;

    public VideoPresenter_Factory(Provider<VideoContract.View> videoViewProvider, Provider<DataRepository> dataRepositoryProvider) {
        this.videoViewProvider = videoViewProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public VideoPresenter get() {
        // No caching: each call creates and registers a fresh presenter.
        return new VideoPresenter(videoViewProvider.get(), dataRepositoryProvider.get());
    }

    public static VideoPresenter_Factory create(Provider<VideoContract.View> videoViewProvider,
                                                Provider<DataRepository> dataRepositoryProvider) {
        return new VideoPresenter_Factory(videoViewProvider, dataRepositoryProvider);
    }

    /**
     * Builds a presenter straight from ready objects, without going through providers.
     */
    public static VideoPresenter newInstance(VideoContract.View videoView, DataRepository dataRepository) {
        return new VideoPresenter(videoView, dataRepository);
    }
}
