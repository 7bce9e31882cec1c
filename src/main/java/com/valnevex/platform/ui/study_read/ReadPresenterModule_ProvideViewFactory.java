/*
 * Factory that supplies ReadContract.View by asking the wrapped ReadPresenterModule on each get
 * call.
 */
package com.valnevex.platform.ui.study_read;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadPresenterModule_ProvideViewFactory implements Factory<ReadContract.View> {
  private final ReadPresenterModule module;

  public ReadPresenterModule_ProvideViewFactory(ReadPresenterModule module) {
    this.module = module;
  }

  @Override
  public ReadContract.View get() {
    return provideView(module);
  }

  public static ReadPresenterModule_ProvideViewFactory create(ReadPresenterModule module) {
    return new ReadPresenterModule_ProvideViewFactory(module);
  }

  public static ReadContract.View provideView(ReadPresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
