/*
 * Adapts StudyModule's view method to a Factory: get delegates to the static provideStudyView,
 * which calls the module and throws with the given message if the result is null.
 */
package com.valnevex.platform.ui.study;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyModule_ProvideStudyViewFactory implements Factory<StudyContract.View> {
  private final StudyModule module;

  public StudyModule_ProvideStudyViewFactory(StudyModule module) {
    this.module = module;
  }

  @Override
  public StudyContract.View get() {
    return provideStudyView(module);
  }

  public static StudyModule_ProvideStudyViewFactory create(StudyModule module) {
    return new StudyModule_ProvideStudyViewFactory(module);
  }

  public static StudyContract.View provideStudyView(StudyModule instance) {
    // A module built with a null view therefore fails here at injection time, not later inside the
    // presenter.
    return Preconditions.checkNotNull(
        instance.provideStudyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
