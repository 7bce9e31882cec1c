/*
 * Gives Dagger the VideoContract.View passed in at construction, so the presenter can be injected
 * with it.
 */
package com.valnevex.platform.ui.study_video;

import dagger.Module;
import dagger.Provides;

@Module
public class VideoModule {
    private VideoContract.View mView;

    public VideoModule(VideoContract.View view) {
        mView = view;
    }

    @Provides
    public VideoContract.View provide() {
        return mView;
    }
}
