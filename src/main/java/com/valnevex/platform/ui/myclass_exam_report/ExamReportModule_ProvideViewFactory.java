/*
 * Supplies the exam report view from an ExamReportModule and rejects a null view. get() and the
 * static provideView return the same result.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExamReportModule_ProvideViewFactory implements Factory<ExamReportContract.View> {
  private final ExamReportModule module;

  public ExamReportModule_ProvideViewFactory(ExamReportModule module) {
    this.module = module;
  }

  @Override
  public ExamReportContract.View get() {
    return provideView(module);
  }

  public static ExamReportModule_ProvideViewFactory create(ExamReportModule module) {
    return new ExamReportModule_ProvideViewFactory(module);
  }

  public static ExamReportContract.View provideView(ExamReportModule module) {
    // A module built with a null view fails here, with a NullPointerException carrying this
    // message, rather than later inside the presenter.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
