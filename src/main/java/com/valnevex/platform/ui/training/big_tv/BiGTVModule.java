/*
 * Holds the view passed to its constructor and provides it, binding the presenter to that
 * activity.
 */
package com.valnevex.platform.ui.training.big_tv;

import dagger.Provides;

@dagger.Module
public class BiGTVModule {

    private BiGTVContract.View mView;

    public BiGTVModule(BiGTVContract.View view) {
        mView = view;
    }

    @Provides
    public BiGTVContract.View provideView() {
        return mView;
    }
}
