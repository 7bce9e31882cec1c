/*
 * Dagger component for the appointment course screen. Its Builder needs both an
 * AppointmentCourseModule and a DataRepositoryComponent, and build() fails if either is missing.
 * inject builds a new presenter from the repository returned by the parent component's excute()
 * and the view held by the module, then sets it on the activity through the members injector.
 * Because the presenter's constructor registers itself with that view, the view holds the same
 * presenter the activity receives. Each call to inject creates a separate presenter.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerAppointmentCourseComponent implements AppointmentCourseComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final AppointmentCourseModule appointmentCourseModule;

  private DaggerAppointmentCourseComponent(
      AppointmentCourseModule appointmentCourseModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.appointmentCourseModule = appointmentCourseModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AppointmentCourseActivity appointmentCourseActivity) {
    injectAppointmentCourseActivity(appointmentCourseActivity);
  }

  /**
   * Checks that the parent component's excute() does not return null, then builds the presenter
   * with that repository and the module's view.
   */
  private AppointmentCoursePresenter getAppointmentCoursePresenter() {
    return new AppointmentCoursePresenter(
        Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),
        AppointmentCourseModule_ProvideViewFactory.provideView(appointmentCourseModule));
  }

  private AppointmentCourseActivity injectAppointmentCourseActivity(
      AppointmentCourseActivity instance) {
    // The presenter is created at this point, so injecting the same activity twice replaces its
    // presenter with a new one.
    AppointmentCourseActivity_MembersInjector.injectMPresenter(instance, getAppointmentCoursePresenter());
    return instance;
  }

  public static final class Builder {
    private AppointmentCourseModule appointmentCourseModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder appointmentCourseModule(AppointmentCourseModule appointmentCourseModule) {
      // Passing null throws at once, instead of later in build().
      this.appointmentCourseModule = Preconditions.checkNotNull(appointmentCourseModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public AppointmentCourseComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      Preconditions.checkBuilderRequirement(appointmentCourseModule, AppointmentCourseModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerAppointmentCourseComponent(appointmentCourseModule, dataRepositoryComponent);
    }
  }
}
