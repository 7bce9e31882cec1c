/*
 * Dagger factory for the module's view binding; both get and the static provideView read it from
 * the module.
 */
package com.valnevex.platform.ui.update_share_message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateMessageModule_ProvideViewFactory implements Factory<UpdateMessageContract.View> {
  private final UpdateMessageModule module;

  public UpdateMessageModule_ProvideViewFactory(UpdateMessageModule module) {
    this.module = module;
  }

  @Override
  public UpdateMessageContract.View get() {
    return provideView(module);
  }

  public static UpdateMessageModule_ProvideViewFactory create(UpdateMessageModule module) {
    return new UpdateMessageModule_ProvideViewFactory(module);
  }

  public static UpdateMessageContract.View provideView(UpdateMessageModule instance) {
    // A module built with a null view fails here with this message rather than passing null on to
    // the presenter.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
