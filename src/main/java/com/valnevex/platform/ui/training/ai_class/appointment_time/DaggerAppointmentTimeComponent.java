/*
 * Wires the activity. The builder collects the module and the parent repository component, checks
 * that both were given and returns the component. inject then builds a new presenter from the
 * parent's repository and the module's view and writes it into the activity. No presenter is
 * cached, so each inject call constructs another one, which registers itself with the view.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerAppointmentTimeComponent implements AppointmentTimeComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final AppointmentTimeModule appointmentTimeModule;

  private DaggerAppointmentTimeComponent(AppointmentTimeModule appointmentTimeModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.appointmentTimeModule = appointmentTimeModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AppointmentTimePresenter getAppointmentTimePresenter() {
    // The repository comes from the parent's excute method, and a null result throws with the
    // message shown.
    return new AppointmentTimePresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),
        AppointmentTimeModule_ProvideViewFactory.provideView(appointmentTimeModule));
  }

  @Override
  public void inject(AppointmentTimeActivity appointmentTimeActivity) {
    injectAppointmentTimeActivity(appointmentTimeActivity);
  }

  private AppointmentTimeActivity injectAppointmentTimeActivity(
      AppointmentTimeActivity instance) {
    AppointmentTimeActivity_MembersInjector.injectMPresenter(instance, getAppointmentTimePresenter());
    return instance;
  }

  public static final class Builder {
    private AppointmentTimeModule appointmentTimeModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder appointmentTimeModule(AppointmentTimeModule appointmentTimeModule) {
      // Passing null throws at once rather than failing later in build.
      this.appointmentTimeModule = Preconditions.checkNotNull(appointmentTimeModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public AppointmentTimeComponent build() {
      // build throws if either setter was never called.
      Preconditions.checkBuilderRequirement(appointmentTimeModule, AppointmentTimeModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerAppointmentTimeComponent(appointmentTimeModule, dataRepositoryComponent);
    }
  }
}
