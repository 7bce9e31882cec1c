/*
 * Supplies the view given at construction wherever the component needs a StudyContract.View.
 */
package com.valnevex.platform.ui.study;

import dagger.Module;
import dagger.Provides;

@Module
public class StudyModule {

    private final StudyContract.View mView;

    public StudyModule(StudyContract.View view) {
        mView = view;
    }

    @Provides
    StudyContract.View provideStudyView() {
        return mView;
    }
}
