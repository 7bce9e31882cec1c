/*
 * Hands the activity to Dagger as the contract View, so the presenter built by the component talks
 * back to that same activity.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeworkReportModule {

    private HomeworkReportContract.View mView;

    public HomeworkReportModule(HomeworkReportContract.View view) {
        mView = view;
    }

    @Provides
    public HomeworkReportContract.View provideView() {
        return mView;
    }
}
