/*
 * Supplies the TrainingContract.View passed to its constructor, so the presenter built by the
 * component receives that view.
 */
package com.valnevex.platform.ui.training;

import dagger.Provides;

@dagger.Module
public class TrainingModule {
    private TrainingContract.View mView;

    public TrainingModule(TrainingContract.View view) {
        this.mView = view;
    }

    @Provides
    public TrainingContract.View provideView() {
        return this.mView;
    }
}
