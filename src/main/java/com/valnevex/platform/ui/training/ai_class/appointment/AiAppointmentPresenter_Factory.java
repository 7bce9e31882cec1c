/*
 * Builds AiAppointmentPresenter from providers for the data repository and the view. Each get
 * pulls fresh values from both providers and constructs a new presenter, so no instance is shared.
 * newInstance builds one directly from dependencies that are already resolved.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiAppointmentPresenter_Factory implements Factory<AiAppointmentPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<AiAppointmentContract.View> viewProvider;

  public AiAppointmentPresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<AiAppointmentContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AiAppointmentPresenter get() {
    return newInstance(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static AiAppointmentPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<AiAppointmentContract.View> viewProvider) {
    return new AiAppointmentPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  /**
   * Skips the providers and passes the given objects straight to the constructor, which also
   * registers the presenter with the view.
   */
  public static AiAppointmentPresenter newInstance(DataRepository dataRepository,
      AiAppointmentContract.View view) {
    return new AiAppointmentPresenter(dataRepository, view);
  }
}
