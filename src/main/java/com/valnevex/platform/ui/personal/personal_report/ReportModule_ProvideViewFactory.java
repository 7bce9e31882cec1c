/*
 * Dagger factory that provides ReportContract.View from a ReportModule. Both get and the static
 * provideView call the module's provideView, and checkNotNull throws with the stated message if
 * the module returns null.
 */
package com.valnevex.platform.ui.personal.personal_report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportModule_ProvideViewFactory implements Factory<ReportContract.View> {
  private final ReportModule module;

  public ReportModule_ProvideViewFactory(ReportModule module) {
    this.module = module;
  }

  @Override
  public ReportContract.View get() {
    return provideView(module);
  }

  public static ReportModule_ProvideViewFactory create(ReportModule module) {
    return new ReportModule_ProvideViewFactory(module);
  }

  public static ReportContract.View provideView(ReportModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
