/*
 * Provides StudentWorkContract.View by asking the held module each time get is called. The static
 * provideView rejects a null result with an exception that carries the given message.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentWorkModule_ProvideViewFactory implements Factory<StudentWorkContract.View> {
  private final StudentWorkModule module;

  public StudentWorkModule_ProvideViewFactory(StudentWorkModule module) {  
    this.module = module;
  }

  @Override
  public StudentWorkContract.View get() {  
    return provideView(module);
  }

  public static StudentWorkModule_ProvideViewFactory create(StudentWorkModule module) {  
    return new StudentWorkModule_ProvideViewFactory(module);
  }

  public static StudentWorkContract.View provideView(StudentWorkModule module) {
    // Fails if the module was built with a null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
