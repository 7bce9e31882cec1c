/*
 * Injects a WordsPresenter into WordsActivity. The builder needs both a WordsModule and a
 * DataRepositoryComponent, and build throws if either was never set. Each inject call builds a new
 * presenter from the repository component's excute result and the module's provided value. It then
 * hands that presenter to the activity's member injector.
 */
package com.valnevex.platform.ui.training.word.word_test;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerWordsComponent implements WordsComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final WordsModule wordsModule;

  private DaggerWordsComponent(WordsModule wordsModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {

    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.wordsModule = wordsModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is created on each call; nothing is cached between injections.
   */
  private WordsPresenter getWordsPresenter() {
    return new WordsPresenter(
         Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),
        WordsModule_ProvideFactory.provide(wordsModule));
  }

  @Override
  public void inject(WordsActivity wordsActivity) {
    injectWordsActivity(wordsActivity);
  }

  private WordsActivity injectWordsActivity(WordsActivity instance) {
    WordsActivity_MembersInjector.injectWordsPresenter(instance, getWordsPresenter());
    return instance;
  }

  public static final class Builder {
    private WordsModule wordsModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder wordsModule(WordsModule wordsModule) {
      // Passing null throws immediately. As a result, build's checks only have to catch modules
      // that were never set.
      this.wordsModule = Preconditions.checkNotNull(wordsModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public WordsComponent build() {
      // Both dependencies are checked before construction, so a missing one throws at build time
      // and not during a later inject.
      Preconditions.checkBuilderRequirement(wordsModule, WordsModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerWordsComponent(wordsModule, dataRepositoryComponent);
    }
  }
}
