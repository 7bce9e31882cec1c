/*
 * Supplies the view given to its constructor, so the presenter gets the activity that built this
 * module.
 */
package com.valnevex.platform.ui.myclass_exam;

import dagger.Provides;

@dagger.Module
public class ExamModule {

    private ExamContract.View mView;

    public ExamModule(ExamContract.View mView) {
        this.mView = mView;
    }

    @Provides
    public ExamContract.View provideView() {
        return mView;
    }
}
