/*
 * Dagger module that keeps the view given at construction and returns it wherever
 * WordsContract.View is requested.
 */
package com.valnevex.platform.ui.study_words;

import dagger.Module;
import dagger.Provides;

@Module
public class WordsModule2 {
    private WordsContract.View mView;

    public WordsModule2(WordsContract.View view) {
        mView = view;
    }

    @Provides
    public WordsContract.View provide() {
        return mView;
    }
}
