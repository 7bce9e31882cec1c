/*
 * Binds the View given to its constructor as HomeworkContract.View, so anything in
 * HomeworkComponent that needs a View receives that activity.
 */
package com.valnevex.platform.ui.myclass_homework;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeworkModule {
    private HomeworkContract.View mView;

    public HomeworkModule(HomeworkContract.View view) {
        mView = view;
    }

    @Provides
    public HomeworkContract.View provideView() {
        return mView;
    }
}
