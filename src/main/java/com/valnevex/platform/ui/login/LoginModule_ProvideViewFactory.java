/*
 * Wraps LoginModule.provideView for Dagger. A DaggerLoginComponent calls the static provideView
 * directly, and get() goes through the same path.
 */
package com.valnevex.platform.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    return provideView(module);
  }

  public static LoginModule_ProvideViewFactory create(LoginModule module) {
    return new LoginModule_ProvideViewFactory(module);
  }

  /**
   * A null from the module's provideView throws NullPointerException with this message instead of
   * being passed to the presenter.
   */
  public static LoginContract.View provideView(LoginModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
