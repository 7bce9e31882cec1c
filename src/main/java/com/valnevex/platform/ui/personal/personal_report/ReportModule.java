/*
 * Dagger module that supplies the ReportContract.View given at construction wherever the graph
 * needs one.
 */
package com.valnevex.platform.ui.personal.personal_report;

import dagger.Module;
import dagger.Provides;

@Module
public class ReportModule {
    private ReportContract.View mView;

    public ReportModule(ReportContract.View view) {
        mView = view;
    }

    @Provides
    public ReportContract.View provideView() {
        return mView;
    }
}
