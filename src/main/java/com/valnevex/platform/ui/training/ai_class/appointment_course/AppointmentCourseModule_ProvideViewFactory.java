/*
 * Dagger factory that returns the view held by an AppointmentCourseModule. Both get() and the
 * static provideView read it again from the module on every call.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentCourseModule_ProvideViewFactory
    implements Factory<AppointmentCourseContract.View> {
  private final AppointmentCourseModule module;

  public AppointmentCourseModule_ProvideViewFactory(AppointmentCourseModule module) {
    this.module = module;
  }

  @Override
  public AppointmentCourseContract.View get() {
    return provideView(module);
  }

  public static AppointmentCourseModule_ProvideViewFactory create(AppointmentCourseModule module) {
    return new AppointmentCourseModule_ProvideViewFactory(module);
  }

  public static AppointmentCourseContract.View provideView(AppointmentCourseModule module) {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
