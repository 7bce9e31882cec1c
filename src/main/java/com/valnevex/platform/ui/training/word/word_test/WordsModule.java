/*
 * Dagger module supplying the View passed to its constructor, so the injected WordsPresenter
 * receives that view.
 */
package com.valnevex.platform.ui.training.word.word_test;

import dagger.Module;
import dagger.Provides;

@Module
public class WordsModule {

    private WordsContract.View mView;

    public WordsModule(WordsContract.View view){
        this.mView = view;
    }

    @Provides
    public WordsContract.View provide(){
        return mView;
    }
}
