/*
 * Supplies WordsPresenter instances for Dagger by pulling a DataRepository and a
 * WordsContract.View from its two providers each time get is called.
 */
package com.valnevex.platform.ui.study_words;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 初始化presenter
 */
public final class WordsPresenter_Factory implements Factory<WordsPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<WordsContract.View> wordsViewProvider;

    public WordsPresenter_Factory(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<WordsContract.View> wordsViewProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.wordsViewProvider = wordsViewProvider;
    }

    /**
     * Each call builds a new presenter, and because the constructor calls setPresenter on the
     * view, the latest presenter becomes the view's.
     */
    @Override
    public WordsPresenter get() {
        return new WordsPresenter(
                dataRepositoryProvider.get(), wordsViewProvider.get());
    }

    public static WordsPresenter_Factory create(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<WordsContract.View> wordsViewProvider) {
        return new WordsPresenter_Factory(dataRepositoryProvider, wordsViewProvider);
    }

    /**
     * Builds a presenter directly from objects already in hand, without going through any
     * provider.
     */
    public static WordsPresenter newInstance(
            DataRepository dataRepository, WordsContract.View wordsView) {
        return new WordsPresenter(dataRepository, wordsView);
    }
}
