/*
 * Holds the view passed in at construction and offers it for injection; a null view fails when it
 * is provided.
 */
package com.valnevex.platform.ui.myclass.new_myclass;

import dagger.Module;
import dagger.Provides;

@Module
public class NewMyClassModule {

    NewMyClassContract.View mView;

    public NewMyClassModule(NewMyClassContract.View mView) {
        this.mView = mView;
    }

    @Provides
    public NewMyClassContract.View provideView(){
        return mView;
    }

}
