/*
 * Declares the one injection point for LessonListActivity, drawing its presenter's inputs from
 * DataRepositoryComponent and LessonListModule.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope 
@Component(dependencies = DataRepositoryComponent.class, modules = LessonListModule.class)
public interface LessonListComponent {
    void inject(LessonListActivity bookDetailActivity);
}
