/*
 * Dagger module that supplies the DubbingContract.View passed to its constructor, which
 * DubbingActivity.onCreate sets to the activity itself.
 */
package com.valnevex.platform.ui.training.dubbing;

import dagger.Module;
import dagger.Provides;

@Module
public class DubbingModule {
    private DubbingContract.View mView;
    public DubbingModule(DubbingContract.View view){
        mView=view;
    }
    @Provides
    public DubbingContract.View provideView(){
        return mView;
    }
}
