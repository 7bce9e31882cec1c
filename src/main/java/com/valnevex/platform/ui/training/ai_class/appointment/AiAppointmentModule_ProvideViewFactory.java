/*
 * Wraps AiAppointmentModule as a factory for the contract's view. Both get and the static
 * provideView read the view stored in the module.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AiAppointmentModule_ProvideViewFactory implements Factory<AiAppointmentContract.View> {
  private final AiAppointmentModule module;

  public AiAppointmentModule_ProvideViewFactory(AiAppointmentModule module) {
    this.module = module;
  }

  @Override
  public AiAppointmentContract.View get() {
    return provideView(module);
  }

  public static AiAppointmentModule_ProvideViewFactory create(AiAppointmentModule module) {
    return new AiAppointmentModule_ProvideViewFactory(module);
  }

  public static AiAppointmentContract.View provideView(AiAppointmentModule instance) {
    // Rejects a null view with an exception, because the provider method isn't marked nullable.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
