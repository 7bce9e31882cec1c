/*
 * Supplies WordsActivity2 with a WordsPresenter. The presenter is made from the repository object
 * of a DataRepositoryComponent and the value of WordsModule2's provide factory. Both must be
 * handed to the Builder before build succeeds, and each inject call creates a separate presenter.
 */
package com.valnevex.platform.ui.study_words;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerWordsComponent2 implements WordsComponent2 {
    private final DataRepositoryComponent dataRepositoryComponent;
    private final WordsModule2 wordsModule2;

    private DaggerWordsComponent2(WordsModule2 wordsModule2Param, DataRepositoryComponent dataRepositoryComponentParam) {
        this.dataRepositoryComponent = dataRepositoryComponentParam;
        this.wordsModule2 = wordsModule2Param;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null result from excute() stops construction with NullPointerException and the quoted
     * message.
     */
    private WordsPresenter getWordsPresenter() {
        return new WordsPresenter(Preconditions.checkNotNull(this.dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), WordsModule2_ProvideFactory.provide(this.wordsModule2));
    }

    @Override
    public void inject(WordsActivity2 activity) {
        injectWordsActivity2(activity);
    }

    private WordsActivity2 injectWordsActivity2(WordsActivity2 instance) {
        WordsActivity2_MembersInjector.injectWordsPresenter(instance, getWordsPresenter());
        return instance;
    }

    public static final class Builder {
        private DataRepositoryComponent dataRepositoryComponent;
        private WordsModule2 wordsModule2;

        private Builder() {
        }

        public Builder wordsModule2(WordsModule2 wordsModule2) {
            // A null module is rejected at once with NullPointerException, not later in build.
            this.wordsModule2 = Preconditions.checkNotNull(wordsModule2);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }

        public WordsComponent2 build() {
            // Either dependency left unset makes build throw IllegalStateException.
            Preconditions.checkBuilderRequirement(this.wordsModule2, WordsModule2.class);
            Preconditions.checkBuilderRequirement(this.dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerWordsComponent2(this.wordsModule2, this.dataRepositoryComponent);
        }
    }
}
