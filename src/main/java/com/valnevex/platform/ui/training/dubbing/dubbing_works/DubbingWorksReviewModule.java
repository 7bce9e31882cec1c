/*
 * Dagger module that exposes the view given to its constructor as DubbingWorksReviewContract.View
 * for injection into the presenter.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_works;

import dagger.Provides;

@dagger.Module
public class DubbingWorksReviewModule {

    private DubbingWorksReviewContract.View mView;

    public DubbingWorksReviewModule(DubbingWorksReviewContract.View mView) {
        this.mView = mView;
    }

    @Provides
    public DubbingWorksReviewContract.View provideView(){
        return this.mView;
    }
}
