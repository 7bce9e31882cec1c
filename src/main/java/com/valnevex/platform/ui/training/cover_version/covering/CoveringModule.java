/*
 * Carries the screen's view into the Dagger graph: the constructor stores it and provideView hands
 * back that same instance.
 */
package com.valnevex.platform.ui.training.cover_version.covering;

import dagger.Module;
import dagger.Provides;

@Module
public class CoveringModule {
    private CoveringContract.View mView;

    public CoveringModule(CoveringContract.View view) {
        mView = view;
    }
    @Provides
    public CoveringContract.View provideView(){
        return mView;
    }

}
