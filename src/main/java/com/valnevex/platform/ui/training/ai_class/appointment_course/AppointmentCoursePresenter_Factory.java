/*
 * Dagger factory that builds an AppointmentCoursePresenter from a DataRepository provider and a
 * view provider. get() asks both providers again on each call and returns a new presenter, and
 * newInstance does the same with values passed in directly. Because the presenter's constructor
 * calls setPresenter on the view, every presenter built here registers itself with that view.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentCoursePresenter_Factory
    implements Factory<AppointmentCoursePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<AppointmentCourseContract.View> viewProvider;

  public AppointmentCoursePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<AppointmentCourseContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AppointmentCoursePresenter get() {
    // Returns a new presenter on each call; nothing here caches it.
    return new AppointmentCoursePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static AppointmentCoursePresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider, Provider<AppointmentCourseContract.View> viewProvider) {
    return new AppointmentCoursePresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static AppointmentCoursePresenter newInstance(
      DataRepository dataRepository, AppointmentCourseContract.View view) {
    return new AppointmentCoursePresenter(dataRepository, view);
  }
}
