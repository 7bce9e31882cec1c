/*
 * Produces the report view from a StudyReportModule. get and the static provide both call the
 * module's provide and reject a null result with a NullPointerException carrying the message
 * shown.
 */
package com.valnevex.platform.ui.training.picture_book.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyReportModule_ProvideFactory implements Factory<StudyReportContract.View> {
  private final StudyReportModule module;

  public StudyReportModule_ProvideFactory(StudyReportModule module) {
    this.module = module;
  }

  @Override
  public StudyReportContract.View get() {
	return provide(module);
  }

  public static StudyReportModule_ProvideFactory create(StudyReportModule module) {
	return new StudyReportModule_ProvideFactory(module);
  }

  public static StudyReportContract.View provide(StudyReportModule module) {
	return Preconditions.checkNotNull(module.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
