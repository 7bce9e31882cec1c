/*
 * Supplies WordsActivity with a WordsPresenter. The presenter is built from the repository object
 * of a DataRepositoryComponent and the value of WordsModule's provide factory. The Builder must
 * receive both dependencies before build, and inject then creates a new presenter on each call.
 */
package com.valnevex.platform.ui.study_words;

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
     * excute() must not return null. Preconditions.checkNotNull throws NullPointerException with
     * the quoted message if it does.
     */
    private WordsPresenter getWordsPresenter() {
        return new WordsPresenter(Preconditions.checkNotNull(this.dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), WordsModule_ProvideFactory.provide(this.wordsModule));
    }

    @Override
    public void inject(WordsActivity activity) {
        injectWordsActivity(activity);
    }

    private WordsActivity injectWordsActivity(WordsActivity instance) {
        WordsActivity_MembersInjector.injectWordsPresenter(instance, getWordsPresenter());
        return instance;
    }

    public static final class Builder {
        private DataRepositoryComponent dataRepositoryComponent;
        private WordsModule wordsModule;

        private Builder() {
        }

        public Builder wordsModule(WordsModule wordsModule) {
            // A null argument is rejected here with NullPointerException, so build only has to
            // check for values that were never set.
            this.wordsModule = Preconditions.checkNotNull(wordsModule);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }

        public WordsComponent build() {
            // build throws IllegalStateException if either dependency was never passed to the
            // Builder.
            Preconditions.checkBuilderRequirement(this.wordsModule, WordsModule.class);
            Preconditions.checkBuilderRequirement(this.dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerWordsComponent(this.wordsModule, this.dataRepositoryComponent);
        }
    }
}
