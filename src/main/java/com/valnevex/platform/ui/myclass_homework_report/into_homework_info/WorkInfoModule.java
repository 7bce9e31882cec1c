/*
 * Supplies the fragment given at construction as the WorkInfoContract.View that the presenter is
 * built with.
 */
package com.valnevex.platform.ui.myclass_homework_report.into_homework_info;

import dagger.Module;
import dagger.Provides;

@Module
public class WorkInfoModule {

    private WorkInfoContract.View mView;

    public WorkInfoModule(WorkInfoContract.View view) {
        mView = view;
    }

    @Provides
    WorkInfoContract.View provide() {
       return mView;
    }
}
