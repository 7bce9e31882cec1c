/*
 * Supplies the launch view given at construction, returning the same instance on every call; a
 * null view fails when the factory checks it.
 */
package com.valnevex.platform.ui.launch;

import dagger.Provides;

@dagger.Module
public class LaunchPresenterModule {

    private LaunchContract.View mView;

    public LaunchPresenterModule(LaunchContract.View view){
        mView = view;
    }

    @Provides
    LaunchContract.View provideLaunchView(){
        return mView;
    }
}
