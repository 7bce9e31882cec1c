/*
 * Produces the StudentExamContract.View from a StudentExamModule on each get call. The static
 * provideView delegates to the module. It throws a NullPointerException with the given message
 * when the module returns null, since the provider is not marked @Nullable.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentExamModule_ProvideViewFactory implements Factory<StudentExamContract.View> {
  private final StudentExamModule module;

  public StudentExamModule_ProvideViewFactory(StudentExamModule module) {
    this.module = module;
  }

  @Override
  public StudentExamContract.View get() {
    return provideView(module);
  }

  public static StudentExamModule_ProvideViewFactory create(StudentExamModule module) {
    return new StudentExamModule_ProvideViewFactory(module);
  }

  public static StudentExamContract.View provideView(StudentExamModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
