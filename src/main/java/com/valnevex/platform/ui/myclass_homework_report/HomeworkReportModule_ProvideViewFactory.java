/*
 * Dagger factory that returns the View held by a HomeworkReportModule.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkReportModule_ProvideViewFactory implements Factory<HomeworkReportContract.View> {
  private final HomeworkReportModule module;

  public HomeworkReportModule_ProvideViewFactory(HomeworkReportModule module) {
    this.module = module;
  }

  @Override
  public HomeworkReportContract.View get() {
    return provideView(module);
  }

  public static HomeworkReportModule_ProvideViewFactory create(HomeworkReportModule module) {
    return new HomeworkReportModule_ProvideViewFactory(module);
  }

  public static HomeworkReportContract.View provideView(HomeworkReportModule instance) {
    // Throws NullPointerException with this message when the module was built with a null view,
    // rather than letting null reach the presenter.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
