package com.valnevex.platform.ui.main;

import dagger.Provides;

/**
 * Supplies the MainFragment to the component as the contract view.
 */
@dagger.Module
public class MainModule {

    private MainContract.View mView;

    public MainModule(MainContract.View view) {
        mView = view;
    }

    @Provides
    public MainContract.View provideView() {
        return mView;
    }
}
