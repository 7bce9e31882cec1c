/*
 * Exposes CourseStudyModule.provide to Dagger: get calls the static provide, which asks the module
 * for the view and rejects null.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.course_study;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseStudyModule_ProvideFactory implements Factory<CourseStudyContract.View> {
  private final CourseStudyModule module;

  public CourseStudyModule_ProvideFactory(CourseStudyModule module) {
    this.module = module;
  }

  @Override
  public CourseStudyContract.View get() {
    return provide(module);
  }

  public static CourseStudyModule_ProvideFactory create(CourseStudyModule module) {
    return new CourseStudyModule_ProvideFactory(module);
  }

  public static CourseStudyContract.View provide(CourseStudyModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module holds a null
    // view, because the provider method is not marked Nullable.
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
