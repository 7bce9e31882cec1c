/*
 * Supplies the view held by a ControlProcessModule. Both get and the static provideView go through
 * module.provideView, and a null result is rejected with a NullPointerException instead of
 * reaching the presenter constructor.
 */
package com.valnevex.platform.ui.myclass_control_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControlProcessModule_ProvideViewFactory
    implements Factory<ControlProcessContract.View> {
  private final ControlProcessModule module;

  public ControlProcessModule_ProvideViewFactory(ControlProcessModule module) {
    this.module = module;
  }

  @Override
  public ControlProcessContract.View get() {
    return provideView(module);
  }

  public static ControlProcessModule_ProvideViewFactory create(ControlProcessModule module) {
    return new ControlProcessModule_ProvideViewFactory(module);
  }

  public static ControlProcessContract.View provideView(ControlProcessModule module) {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
