/*
 * Supplies the view given at construction, the report fragment, to the graph so that the
 * presenter's constructor can receive it.
 */
package com.valnevex.platform.ui.training.picture_book.report;

import dagger.Module;
import dagger.Provides;

@Module
public class StudyReportModule {
    private StudyReportContract.View mView;

    public StudyReportModule(StudyReportContract.View view) {
        mView = view;
    }

    @Provides
    public StudyReportContract.View provide(){
        return mView;
    }
}
