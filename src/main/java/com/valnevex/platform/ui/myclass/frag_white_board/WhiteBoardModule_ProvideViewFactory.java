/*
 * Dagger factory for WhiteBoardContract.View. Both get and the static provideView delegate to the
 * module's provideView and throw if it returns null.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhiteBoardModule_ProvideViewFactory implements Factory<WhiteBoardContract.View> {
  private final WhiteBoardModule module;

  public WhiteBoardModule_ProvideViewFactory(WhiteBoardModule module) {
    this.module = module;
  }

  @Override
  public WhiteBoardContract.View get() {
    return provideView(module);
  }

  public static WhiteBoardModule_ProvideViewFactory create(WhiteBoardModule module) {
    return new WhiteBoardModule_ProvideViewFactory(module);
  }

  public static WhiteBoardContract.View provideView(WhiteBoardModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
