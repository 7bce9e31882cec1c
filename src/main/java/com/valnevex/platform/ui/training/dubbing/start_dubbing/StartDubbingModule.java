/*
 * Provides the contract view given at construction, here the fragment, so the presenter can be
 * built with it.
 */
package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import dagger.Module;
import dagger.Provides;

/**
 * 配音练习 Module
 * 注入时，需要添加此module
 */
@Module
public class StartDubbingModule {
    private StartDubbingContract.View mView;

    public StartDubbingModule(StartDubbingContract.View view) {
        mView = view;
    }

    @Provides
    public StartDubbingContract.View provideView() {
        return mView;
    }
}
