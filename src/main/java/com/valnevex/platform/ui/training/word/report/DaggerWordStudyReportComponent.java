/*
 * Builds and wires the word study report screen. A Builder collects a WordStudyReportModule and a
 * DataRepositoryComponent, and build() checks that both are present. inject() then fills the
 * activity's presenter field. The presenter is made from the repository's excute() result and the
 * view the module provides, and a new one is created on each injection.
 */
package com.valnevex.platform.ui.training.word.report;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerWordStudyReportComponent implements WordStudyReportComponent {
  private final WordStudyReportModule wordStudyReportModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  /**
   * Only reached through Builder.build(), which has already checked that neither argument is null.
   */
  private DaggerWordStudyReportComponent(WordStudyReportModule wordStudyReportModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.wordStudyReportModule = wordStudyReportModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WordStudyReportActivity activity) {
    injectWordStudyReportActivity(activity);
  }

  private WordStudyReportActivity injectWordStudyReportActivity(WordStudyReportActivity instance) {
    WordStudyReportActivity_MembersInjector.injectMPresenter(instance, getWordStudyReportPresenter());
    return instance;
  }

  private WordStudyReportPresenter getWordStudyReportPresenter() {
    // Throws NullPointerException with this message if excute() returns null. Nothing is cached,
    // so each call yields a separate presenter.
    return new WordStudyReportPresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), WordStudyReportModule_ProvideViewFactory.provideView(wordStudyReportModule));
  }

  public static final class Builder {
    private WordStudyReportModule wordStudyReportModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder wordStudyReportModule(WordStudyReportModule wordStudyReportModule) {
      // Null is rejected here at once rather than later in build().
      this.wordStudyReportModule = Preconditions.checkNotNull(wordStudyReportModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public WordStudyReportComponent build() {
      // Throws IllegalStateException naming the missing type when either setter was never called,
      // so both are required.
      Preconditions.checkBuilderRequirement(wordStudyReportModule, WordStudyReportModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerWordStudyReportComponent(wordStudyReportModule, dataRepositoryComponent);
    }
  }
}
