/*
 * Dagger component that draws on DataRepositoryComponent and AppointmentCourseModule to inject the
 * presenter into AppointmentCourseActivity.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = AppointmentCourseModule.class)
public interface AppointmentCourseComponent {
    void inject(AppointmentCourseActivity activity);
}
