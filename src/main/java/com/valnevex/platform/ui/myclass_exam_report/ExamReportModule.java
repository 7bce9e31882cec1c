/*
 * Supplies the view given to its constructor for injection; every provideView call returns that
 * same instance.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import dagger.Module;
import dagger.Provides;

@Module
public class ExamReportModule {
    private ExamReportContract.View mView;
    public ExamReportModule(ExamReportContract.View view) {
        mView = view;
    }

    @Provides
    public ExamReportContract.View provideView() {
        return mView;
    }
}
