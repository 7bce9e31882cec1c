/*
 * Dagger module that hands the view passed to its constructor to anything that needs a
 * CourseStudyContract.View.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.course_study;

import dagger.Module;
import dagger.Provides;

@Module
public class CourseStudyModule {
    private CourseStudyContract.View mView;

    public CourseStudyModule(CourseStudyContract.View view) {
        this.mView = view;
    }

    @Provides
    public CourseStudyContract.View provide() {
        return mView;
    }
}
