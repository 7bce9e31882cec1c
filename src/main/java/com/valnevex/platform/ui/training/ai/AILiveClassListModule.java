/*
 * Supplies the view passed to its constructor as the contract view that injection gives the
 * presenter.
 */
package com.valnevex.platform.ui.training.ai;

import dagger.Module;
import dagger.Provides;

@Module
public class AILiveClassListModule {
    private AILiveClassListContract.View mView;
    public AILiveClassListModule(AILiveClassListContract.View view) {
        mView = view;
    }
    @Provides
    public AILiveClassListContract.View provideView() {
        return mView;
    }
}
