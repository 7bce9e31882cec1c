/*
 * Hands the fragment, typed as LessonListContract.View, to the presenter's construction; the view
 * is fixed when the module is created.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import dagger.Module;
import dagger.Provides;

@Module
public class LessonListModule {
    private LessonListContract.View mView;

    public LessonListModule(LessonListContract.View view) {
        this.mView = view;
    }

    @Provides
    public LessonListContract.View provide() {
        return mView;
    }
}
