/*
 * Dagger factory for the View binding. Both get() and the static provide call
 * WordsModule.provide() and throw with the given message if it returns null, so a module built
 * with a null view fails at injection.
 */
package com.valnevex.platform.ui.training.word.word_test;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WordsModule_ProvideFactory
  implements Factory<WordsContract.View>
{
  private final WordsModule module;
  
  public WordsModule_ProvideFactory(WordsModule module)
  {
    this.module = module;
  }
  
  public static WordsModule_ProvideFactory create(WordsModule module)
  {
    return new WordsModule_ProvideFactory(module);
  }
  
  public static WordsContract.View provide(WordsModule module)
  {
     return Preconditions.checkNotNull(module.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public WordsContract.View get()
  {
    return provide(this.module);
  }
}
