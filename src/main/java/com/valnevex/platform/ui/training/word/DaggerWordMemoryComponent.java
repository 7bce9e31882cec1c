/*
 * Builds a WordMemoryPresenter and places it into a WordMemoryActivity, combining a value obtained
 * from a DataRepositoryComponent with a view supplied by a WordMemoryModule. Callers must use
 * builder(), set both the module and the component, and call build(). Each inject call after that
 * creates a new presenter and stores it on the activity.
 */
package com.valnevex.platform.ui.training.word;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerWordMemoryComponent implements WordMemoryComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final WordMemoryModule wordMemoryModule;

  private DaggerWordMemoryComponent(WordMemoryModule wordMemoryModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.wordMemoryModule = wordMemoryModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on every call, and nothing is cached. checkNotNull throws if the
   * component's excute() returns null, so the presenter never receives a null repository value.
   */
  private WordMemoryPresenter getWordMemoryPresenter() {
    return new WordMemoryPresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method")
, WordMemoryModule_ProvideViewFactory.provideView(wordMemoryModule));
  }

  @Override
  public void inject(WordMemoryActivity wordMemoryActivity) {
    injectWordMemoryActivity(wordMemoryActivity);
  }

  private WordMemoryActivity injectWordMemoryActivity(WordMemoryActivity instance) {
    WordMemoryActivity_MembersInjector.injectMPresenter(instance, getWordMemoryPresenter());
    return instance;
  }

  public static final class Builder {
    private WordMemoryModule wordMemoryModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    /**
     * Passing null throws right away rather than at build time.
     */
    public Builder wordMemoryModule(WordMemoryModule wordMemoryModule) {
      this.wordMemoryModule = Preconditions.checkNotNull(wordMemoryModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if either setter was never called, so
     * the component cannot exist with a missing dependency.
     */
    public WordMemoryComponent build() {
      Preconditions.checkBuilderRequirement(wordMemoryModule, WordMemoryModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerWordMemoryComponent(wordMemoryModule, dataRepositoryComponent);
    }
  }
}
