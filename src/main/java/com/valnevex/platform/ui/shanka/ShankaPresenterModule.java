/*
 * Dagger module that supplies the view passed to its constructor wherever ShankaContract.View is
 * injected.
 */
package com.valnevex.platform.ui.shanka;

import dagger.Module;
import dagger.Provides;

@Module
public class ShankaPresenterModule {
    private final ShankaContract.View mView;

    public ShankaPresenterModule(ShankaContract.View view) {
        mView = view;
    }

    @Provides
    ShankaContract.View provideShankaContractView() {
        return mView;
    }
}
