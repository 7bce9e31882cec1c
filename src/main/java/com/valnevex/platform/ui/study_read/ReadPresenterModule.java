/*
 * Dagger module that holds the view given by its creator and supplies it to the graph as
 * ReadContract.View.
 */
package com.valnevex.platform.ui.study_read;

import dagger.Module;
import dagger.Provides;

@Module
public class ReadPresenterModule {

    private ReadContract.View mView;

    public ReadPresenterModule(ReadContract.View view) {
        this.mView = view;
    }

    @Provides
    public ReadContract.View provideView(){
        return mView;
    }
}
