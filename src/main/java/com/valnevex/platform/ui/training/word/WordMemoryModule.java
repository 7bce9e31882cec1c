/*
 * Dagger module that keeps the view given at construction and provides it as
 * WordMemoryContract.View.
 */
package com.valnevex.platform.ui.training.word;

import dagger.Module;
import dagger.Provides;

@Module
public class WordMemoryModule {
    private WordMemoryContract.View mView;

    public WordMemoryModule(WordMemoryContract.View view) {
        mView = view;
    }

    @Provides
    public WordMemoryContract.View provideView() {
        return mView;
    }

}
