/*
 * Dagger factory for HomeworkReadContract.View: both get and the static provideView call the
 * module's provideView, and checkNotNull throws when that returns null, so a module built without
 * a view fails when the view is first requested.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkReadModule_ProvideViewFactory implements Factory<HomeworkReadContract.View> {
  /**
   * The module whose view each get call returns.
   */
  private final HomeworkReadModule module;

  public HomeworkReadModule_ProvideViewFactory(HomeworkReadModule module) {
    this.module = module;
  }

  @Override
  public HomeworkReadContract.View get() {
    return provideView(module);
  }

  public static HomeworkReadModule_ProvideViewFactory create(HomeworkReadModule module) {
    return new HomeworkReadModule_ProvideViewFactory(module);
  }

  public static HomeworkReadContract.View provideView(HomeworkReadModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
