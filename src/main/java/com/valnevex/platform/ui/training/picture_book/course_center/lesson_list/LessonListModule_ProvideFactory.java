/*
 * Supplies the module's view either through get() on an instance or through the static provide(),
 * which DaggerLessonListComponent calls directly; both paths delegate to LessonListModule.provide.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonListModule_ProvideFactory implements Factory<LessonListContract.View> {
  private final LessonListModule module;

  public LessonListModule_ProvideFactory(LessonListModule module) {  
    this.module = module;
  }

  @Override
  public LessonListContract.View get() {  
    return provide(module);
  }

  public static LessonListModule_ProvideFactory create(LessonListModule module) {  
    return new LessonListModule_ProvideFactory(module);
  }

  public static LessonListContract.View provide(LessonListModule instance) {
    // A null view from the module throws a NullPointerException here with this message.
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
