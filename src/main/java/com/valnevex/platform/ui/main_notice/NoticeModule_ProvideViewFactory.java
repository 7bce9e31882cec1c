/*
 * Feeds NoticeModule's view to injection. get() and the static provideView both call
 * module.provideView(), and Preconditions throws with the given message if that returns null.
 */
package com.valnevex.platform.ui.main_notice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeModule_ProvideViewFactory implements Factory<NoticeContract.View> {
  private final NoticeModule module;

  public NoticeModule_ProvideViewFactory(NoticeModule module) {
    this.module = module;
  }

  @Override
  public NoticeContract.View get() {
    return provideView(module);
  }

  public static NoticeModule_ProvideViewFactory create(NoticeModule module) {
    return new NoticeModule_ProvideViewFactory(module);
  }

  public static NoticeContract.View provideView(NoticeModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
