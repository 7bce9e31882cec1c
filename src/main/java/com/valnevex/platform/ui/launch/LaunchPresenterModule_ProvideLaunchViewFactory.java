/*
 * Wraps LaunchPresenterModule as a Factory of LaunchContract.View; both get and the static
 * provideLaunchView delegate to the module's method.
 */
package com.valnevex.platform.ui.launch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchPresenterModule_ProvideLaunchViewFactory implements Factory<LaunchContract.View> {
  private final LaunchPresenterModule module;

  public LaunchPresenterModule_ProvideLaunchViewFactory(LaunchPresenterModule module) {
    this.module = module;
  }

  @Override
  public LaunchContract.View get() {
    return provideLaunchView(module);
  }

  public static LaunchPresenterModule_ProvideLaunchViewFactory create(LaunchPresenterModule module) {
    return new LaunchPresenterModule_ProvideLaunchViewFactory(module);
  }

  public static LaunchContract.View provideLaunchView(LaunchPresenterModule instance) {
    // A null from the module becomes a NullPointerException with this message, so a null view
    // never reaches the presenter.
    return Preconditions.checkNotNull(instance.provideLaunchView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
