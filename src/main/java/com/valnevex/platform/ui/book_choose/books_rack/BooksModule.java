/*
 * Supplies to the component the view given at construction, here the activity's BooksFragment.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import dagger.Provides;

@dagger.Module
public class BooksModule {

    private BooksContract.View mView;

    public BooksModule(BooksContract.View view) {
        mView = view;
    }

    @Provides
    public BooksContract.View provideView() {
        return mView;
    }
}
