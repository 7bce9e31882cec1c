/*
 * Hands the single view passed to its constructor to Dagger wherever ExamReadContract.View is
 * injected.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import dagger.Module;
import dagger.Provides;

@Module
public class ExamReadModule {

    private ExamReadContract.View mView;

    public ExamReadModule(ExamReadContract.View view) {
        mView=view;
    }

    @Provides
    public ExamReadContract.View provideView(){
        return mView;
    }
}
