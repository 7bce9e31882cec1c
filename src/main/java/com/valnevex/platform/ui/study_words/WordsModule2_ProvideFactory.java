/*
 * Supplies WordsContract.View from a WordsModule2 for injection. Both get and the static provide
 * call module.provide each time, so every call returns the view stored in that module.
 */
package com.valnevex.platform.ui.study_words;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WordsModule2_ProvideFactory implements Factory<WordsContract.View> {
  private final WordsModule2 module;

  public WordsModule2_ProvideFactory(WordsModule2 module) {
    this.module = module;
  }

  @Override
  public WordsContract.View get() {
    return provide(module);
  }

  public static WordsModule2_ProvideFactory create(WordsModule2 module) {
    return new WordsModule2_ProvideFactory(module);
  }

  public static WordsContract.View provide(WordsModule2 module) {
    // A null view from the module throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
