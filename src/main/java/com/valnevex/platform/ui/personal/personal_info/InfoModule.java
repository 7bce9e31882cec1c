/*
 * Hands the screen's View to Dagger: the instance given to the constructor is returned by
 * provideViewP and so becomes the View injected into InfoPresenter.
 */
package com.valnevex.platform.ui.personal.personal_info;

import dagger.Module;
import dagger.Provides;

@Module
public class InfoModule {
    private InfoContract.View mView;

    public InfoModule(InfoContract.View view) {
        this.mView = view;
    }

    @Provides
    public InfoContract.View provideViewP() {
        return this.mView;
    }
}
