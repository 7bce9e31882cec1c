package com.valnevex.platform.ui.training.picture_book.search;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the search fragment to the presenter as its view.
 */
@Module
public class SearchModule {
    private SearchContract.View mView;

    public SearchModule(SearchContract.View view) {
        mView = view;
    }

    @Provides
    public SearchContract.View provide() {
        return mView;
    }
}
