/*
 * Holds the view given at construction and hands it to Dagger as the LiveContract.View binding the
 * presenter receives.
 */
package com.valnevex.platform.ui.training.ai_class.live;

import dagger.Module;
import dagger.Provides;

@Module
public class LiveModule {

    LiveContract.View mView;

    public LiveModule(LiveContract.View view) {
        this.mView = view;
    }

    @Provides
    public LiveContract.View provideLiveView() {
        return mView;
    }
}
