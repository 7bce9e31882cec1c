/*
 * Supplies ListenContract.View to Dagger by asking the wrapped ListenModule each time get is
 * called, so every call returns the module's one stored view.
 */
package com.valnevex.platform.ui.study_listen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenModule_ProvideViewFactory implements Factory<ListenContract.View> {
  private final ListenModule module;

  public ListenModule_ProvideViewFactory(ListenModule module) {  
    this.module = module;
  }

  @Override
  public ListenContract.View get() {  
    return provideView(module);
  }

  public static ListenModule_ProvideViewFactory create(ListenModule module) {  
    return new ListenModule_ProvideViewFactory(module);
  }

  public static ListenContract.View provideView(ListenModule instance) {  
    // A null from provideView, such as from a module built with a null view, fails here with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
