/*
 * A FragmentScope Dagger component that combines DataRepositoryComponent's bindings with
 * CourseStudyModule to inject CourseStudyActivity.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.course_study;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = CourseStudyModule.class)
public interface CourseStudyComponent {
    void inject(CourseStudyActivity activity);
}
