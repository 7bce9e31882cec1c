/*
 * Supplies WordMemoryContract.View to Dagger by calling WordMemoryModule.provideView, either
 * through get() or through the static helper. Both paths throw with a fixed message if the module
 * returns null, because the provides method is not marked @Nullable.
 */
package com.valnevex.platform.ui.training.word;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WordMemoryModule_ProvideViewFactory implements Factory<WordMemoryContract.View> {
  private final WordMemoryModule module;

  public WordMemoryModule_ProvideViewFactory(WordMemoryModule module) {
    this.module = module;
  }

  @Override
  public WordMemoryContract.View get() {
    return
        Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WordMemoryModule_ProvideViewFactory create(WordMemoryModule module) {
    return new WordMemoryModule_ProvideViewFactory(module);
  }

  public static WordMemoryContract.View provideView(WordMemoryModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
