/*
 * Dagger module that supplies the view given to its constructor wherever
 * DubbingReviewContract.View is injected, such as the presenter's constructor.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_review;

import dagger.Module;
import dagger.Provides;

@Module
public class DubbingReviewModule {
    private DubbingReviewContract.View mView;

    public DubbingReviewModule(DubbingReviewContract.View view) {
        this.mView = view;
    }

    @Provides
    public DubbingReviewContract.View provideView() {
        return mView;
    }
}
