/*
 * Assigns the activity's presenter field. injectMembers pulls an instance from the provider on
 * each call and hands it to the static helper, which the component also calls directly with a
 * presenter it built itself.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentTimeActivity_MembersInjector implements MembersInjector<AppointmentTimeActivity> {
  private final Provider<AppointmentTimePresenter> mPresenterProvider;

  public AppointmentTimeActivity_MembersInjector(Provider<AppointmentTimePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppointmentTimeActivity> create(
      Provider<AppointmentTimePresenter> mPresenterProvider) {
    return new AppointmentTimeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentTimeActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AppointmentTimeActivity instance,
      AppointmentTimePresenter mPresenter) {
    // The field is written directly, so mPresenter must stay non-private for this to compile.
    instance.mPresenter = mPresenter;
  }
}
