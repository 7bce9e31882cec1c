/*
 * Dagger module that hands the View passed to its constructor to the graph as SpeakContract.View.
 */
package com.valnevex.platform.ui.study_speak;

import dagger.Provides;

@dagger.Module
public class SpeakModule {
    SpeakContract.View mView;

    public SpeakModule(SpeakContract.View view) {
        mView = view;
    }

    @Provides
    public SpeakContract.View provideSpeakViewS() {
        return mView;
    }
}
