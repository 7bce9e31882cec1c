/*
 * Supplies WordsContract.View from a WordsModule for injection. Both get and the static provide
 * call module.provide each time, so every call returns the view stored in that module.
 */
package com.valnevex.platform.ui.study_words;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WordsModule_ProvideFactory implements Factory<WordsContract.View> {
  private final WordsModule module;

  public WordsModule_ProvideFactory(WordsModule module) {
    this.module = module;
  }

  @Override
  public WordsContract.View get() {
    return provide(module);
  }

  public static WordsModule_ProvideFactory create(WordsModule module) {
    return new WordsModule_ProvideFactory(module);
  }

  public static WordsContract.View provide(WordsModule module) {
    // A null view from the module throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
