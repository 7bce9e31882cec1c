/*
 * Builds presenters from two providers. get asks each provider for a value on every call, so each
 * call creates a new presenter that registers itself with the view it receives. newInstance does
 * the same with values passed in directly.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentTimePresenter_Factory
    implements Factory<AppointmentTimePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<AppointmentTimeContract.View> viewProvider;

  public AppointmentTimePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<AppointmentTimeContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AppointmentTimePresenter get() {
    // The repository is fetched before the view, matching the order of the constructor's
    // parameters.
    return new AppointmentTimePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static AppointmentTimePresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<AppointmentTimeContract.View> viewProvider) {
    return new AppointmentTimePresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static AppointmentTimePresenter newInstance(
      DataRepository dataRepository, AppointmentTimeContract.View view) {
    return new AppointmentTimePresenter(dataRepository, view);
  }
}
