/*
 * Gives Dagger the HomeworkContract.View binding by calling provideView on the HomeworkModule it
 * holds.
 */
package com.valnevex.platform.ui.myclass_homework;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkModule_ProvideViewFactory implements Factory<HomeworkContract.View> {
  private final HomeworkModule module;

  public HomeworkModule_ProvideViewFactory(HomeworkModule module) {
    this.module = module;
  }

  @Override
  public HomeworkContract.View get() {
    return provideView(module);
  }

  public static HomeworkModule_ProvideViewFactory create(HomeworkModule module) {
    return new HomeworkModule_ProvideViewFactory(module);
  }

  public static HomeworkContract.View provideView(HomeworkModule module) {
    // Throws NullPointerException with this message if the module holds null, for example after
    // new HomeworkModule(null).
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
