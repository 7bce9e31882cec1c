/*
 * Wraps NewMyClassModule.provideView for injection and rejects a null view with a
 * NullPointerException that carries a fixed message.
 */
package com.valnevex.platform.ui.myclass.new_myclass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewMyClassModule_ProvideViewFactory
    implements Factory<NewMyClassContract.View> {
  private final NewMyClassModule module;

  public NewMyClassModule_ProvideViewFactory(NewMyClassModule module) {
    this.module = module;
  }

  @Override
  public NewMyClassContract.View get() {
    // Reads the module's field on each call, so it returns whatever view the module holds at that
    // moment.
    return provideView(module);
  }

  public static NewMyClassModule_ProvideViewFactory create(NewMyClassModule module) {
    return new NewMyClassModule_ProvideViewFactory(module);
  }

  public static NewMyClassContract.View provideView(NewMyClassModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
