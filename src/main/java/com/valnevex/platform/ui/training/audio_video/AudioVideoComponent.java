/*
 * Dagger component that draws on DataRepositoryComponent and AudioVideoModule to supply the
 * presenter injected into AudioVideoActivity.
 */
package com.valnevex.platform.ui.training.audio_video;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

/**
 * 音频视频页面
 */
@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = AudioVideoModule.class)
public interface AudioVideoComponent {
        void inject(AudioVideoActivity audioVideoActivity);
}
