/*
 * Supplies whatever view it was constructed with; HomeworkReadActivity passes the
 * TeacherReadFragment, so the presenter reports its results to that fragment.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeworkReadModule {
    private HomeworkReadContract.View mView;

    public HomeworkReadModule(HomeworkReadContract.View view) {
        mView = view;
    }

    @Provides
    HomeworkReadContract.View provideView() {
        return mView;
    }
}
