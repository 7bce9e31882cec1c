/*
 * Sets AiAppointmentActivity's mPresenter field from a presenter Provider. injectMembers asks the
 * provider for an instance on every call and passes it to injectMPresenter, which writes the field
 * directly, so that field cannot be private.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AiAppointmentActivity_MembersInjector implements MembersInjector<AiAppointmentActivity> {
  private final Provider<AiAppointmentPresenter> mPresenterProvider;

  public AiAppointmentActivity_MembersInjector(Provider<AiAppointmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AiAppointmentActivity> create(
      Provider<AiAppointmentPresenter> mPresenterProvider) {
    return new AiAppointmentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AiAppointmentActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AiAppointmentActivity instance,
      AiAppointmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
