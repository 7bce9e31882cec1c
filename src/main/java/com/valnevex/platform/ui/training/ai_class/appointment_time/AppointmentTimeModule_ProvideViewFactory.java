/*
 * Supplies the module's view to the graph. get and the static provideView both call the module
 * method and throw on a null result, so the module must be built with a non-null view.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentTimeModule_ProvideViewFactory
    implements Factory<AppointmentTimeContract.View> {
  private final AppointmentTimeModule module;

  public AppointmentTimeModule_ProvideViewFactory(AppointmentTimeModule module) {
    this.module = module;
  }

  @Override
  public AppointmentTimeContract.View get() {
    return provideView(module);
  }

  public static AppointmentTimeModule_ProvideViewFactory create(AppointmentTimeModule module) {
    return new AppointmentTimeModule_ProvideViewFactory(module);
  }

  public static AppointmentTimeContract.View provideView(AppointmentTimeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
