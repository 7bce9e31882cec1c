/*
 * Supplies the view given at construction as the PlayBackContract.View dependency of the
 * component.
 */
package com.valnevex.platform.ui.training.ai_class.playback;

import dagger.Provides;

@dagger.Module
public class PlayBackModule {
    PlayBackContract.View mView;

    public PlayBackModule(PlayBackContract.View view) {
        mView = view;
    }

    @Provides
    public PlayBackContract.View providePlayBackView() {
        return mView;
    }
}
