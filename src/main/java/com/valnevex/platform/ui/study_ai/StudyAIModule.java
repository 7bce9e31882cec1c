/*
 * Holds the view given at construction and supplies it to Dagger as the StudyAIContract.View.
 */
package com.valnevex.platform.ui.study_ai;

import dagger.Module;
import dagger.Provides;

@Module
public class StudyAIModule {
    private StudyAIContract.View mView;

    public StudyAIModule(StudyAIContract.View view) {
        mView = view;
    }

    @Provides
    public StudyAIContract.View provide() {
        return mView;
    }
}
