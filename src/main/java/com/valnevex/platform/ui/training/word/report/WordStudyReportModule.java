/*
 * A Dagger module that returns the report view passed to its constructor whenever a
 * WordStudyReportContract.View is needed.
 */
package com.valnevex.platform.ui.training.word.report;

import dagger.Module;
import dagger.Provides;

@Module
public class WordStudyReportModule {

    private WordStudyReportContract.View mView;

    public WordStudyReportModule(WordStudyReportContract.View view) {
        mView = view;
    }

    @Provides
    public WordStudyReportContract.View provideView() {
        return mView;
    }
}
