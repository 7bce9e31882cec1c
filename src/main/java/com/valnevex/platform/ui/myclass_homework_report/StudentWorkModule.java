/*
 * Dagger module that holds the view given to its constructor and hands that same instance to the
 * graph whenever a view is needed.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import dagger.Module;
import dagger.Provides;

@Module
public class StudentWorkModule {
    StudentWorkContract.View mView;

    public StudentWorkModule(StudentWorkContract.View view) {
        mView = view;
    }

    @Provides
    public StudentWorkContract.View provideView() {
        return mView;
    }
}
