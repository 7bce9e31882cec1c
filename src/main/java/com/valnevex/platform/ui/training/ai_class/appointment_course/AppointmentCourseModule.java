/*
 * Dagger module that supplies the screen's view, given at construction, to whatever asks for
 * AppointmentCourseContract.View.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import dagger.Module;
import dagger.Provides;

@Module
public class AppointmentCourseModule {
    private AppointmentCourseContract.View mView;
    public AppointmentCourseModule(AppointmentCourseContract.View view) {
         this.mView = view;
    }
    @Provides
    public AppointmentCourseContract.View provideView() {
        return mView;
    }
}
