/*
 * Dagger factory that supplies the dubbing review view: get and the static provideView both ask
 * the module for its view and pass it through a null check.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_review;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DubbingReviewModule_ProvideViewFactory implements Factory<DubbingReviewContract.View> {
  private final DubbingReviewModule module;

  public DubbingReviewModule_ProvideViewFactory(DubbingReviewModule module) {
    this.module = module;
  }

  @Override
  public DubbingReviewContract.View get() {
    return provideView(module);
  }

  public static DubbingReviewModule_ProvideViewFactory create(DubbingReviewModule module) {
    return new DubbingReviewModule_ProvideViewFactory(module);
  }

  public static DubbingReviewContract.View provideView(DubbingReviewModule module) {
    // A module constructed with a null view makes this throw NullPointerException carrying the
    // given message.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
