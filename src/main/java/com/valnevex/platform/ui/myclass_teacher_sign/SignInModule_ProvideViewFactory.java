/*
 * A Dagger factory that supplies SignInContract.View from a SignInModule. provideView throws
 * NullPointerException with a fixed message if the module returns null, because the provides
 * method is not marked @Nullable.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInModule_ProvideViewFactory implements Factory<SignInContract.View> {
  private final SignInModule module;

  public SignInModule_ProvideViewFactory(SignInModule module) {
    this.module = module;
  }

  @Override
  public SignInContract.View get() {
    return provideView(module);
  }

  public static SignInModule_ProvideViewFactory create(SignInModule module) {
    return new SignInModule_ProvideViewFactory(module);
  }

  public static SignInContract.View provideView(SignInModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
