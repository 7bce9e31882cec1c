/*
 * A Dagger module that holds the view given to its constructor and returns that same instance
 * whenever the graph asks for DubbingDisplayContract.View.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import dagger.Provides;

@dagger.Module
public class DubbingDispalyModule {
    private DubbingDisplayContract.View mView;

    /**
     * 构造器
     */
    public DubbingDispalyModule(DubbingDisplayContract.View mView){
        this.mView = mView;
    }

    @Provides
    public DubbingDisplayContract.View provideView(){
        return mView;
    }
}
