/*
 * Supplies the report view from a WordStudyReportModule to Dagger. Both get and the static
 * provideView call the module's provideView. A null result throws a NullPointerException instead
 * of being injected.
 */
package com.valnevex.platform.ui.training.word.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WordStudyReportModule_ProvideViewFactory
    implements Factory<WordStudyReportContract.View> {
  /**
   * The module is held so each get call asks it again rather than caching the view.
   */
  private final WordStudyReportModule module;

  public WordStudyReportModule_ProvideViewFactory(WordStudyReportModule module) {
    this.module = module;
  }

  @Override
  public WordStudyReportContract.View get() {
    return provideView(module);
  }

  public static WordStudyReportModule_ProvideViewFactory create(WordStudyReportModule module) {
    return new WordStudyReportModule_ProvideViewFactory(module);
  }

  public static WordStudyReportContract.View provideView(WordStudyReportModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
