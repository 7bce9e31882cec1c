/*
 * Provides the exam view from an ExamModule, either as a factory or through the static provideView
 * that the component calls directly.
 */
package com.valnevex.platform.ui.myclass_exam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExamModule_ProvideViewFactory implements Factory<ExamContract.View> {
  private final ExamModule module;

  public ExamModule_ProvideViewFactory(ExamModule module) {
    this.module = module;
  }

  @Override
  public ExamContract.View get() {
    return provideView(module);
  }

  public static ExamModule_ProvideViewFactory create(ExamModule module) {
    return new ExamModule_ProvideViewFactory(module);
  }

  public static ExamContract.View provideView(ExamModule instance) {
    // If the module holds a null view, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
