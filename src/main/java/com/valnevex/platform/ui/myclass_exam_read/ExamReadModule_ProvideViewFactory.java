/*
 * Supplies ExamReadContract.View to Dagger by asking the given ExamReadModule on every get call.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExamReadModule_ProvideViewFactory implements Factory<ExamReadContract.View> {
  private final ExamReadModule module;

  public ExamReadModule_ProvideViewFactory(ExamReadModule module) {
    this.module = module;
  }

  @Override
  public ExamReadContract.View get() {
    return provideView(module);
  }

  public static ExamReadModule_ProvideViewFactory create(ExamReadModule module) {
    return new ExamReadModule_ProvideViewFactory(module);
  }

  public static ExamReadContract.View provideView(ExamReadModule instance) {
    // If the module returns a null view, this throws a NullPointerException with the message
    // shown, so the null never reaches the presenter.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
