/*
 * Dagger module that keeps the contract view passed to its constructor and supplies that same
 * instance wherever AudioVideoContract.View is injected.
 */
package com.valnevex.platform.ui.training.audio_video;

import dagger.Module;
import dagger.Provides;

@Module
public class AudioVideoModule {

    private AudioVideoContract.View mView;

    public AudioVideoModule(AudioVideoContract.View view) {
        mView = view;
    }

    @Provides
    public AudioVideoContract.View provideView() {
        return mView;
    }
}
