/*
 * Dagger module that hands the book-info view, given at construction, to the graph so the
 * presenter can receive it.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import dagger.Module;
import dagger.Provides;

@Module
public class BookInfoModule {

    private BookInfoContract.View mView;

    public BookInfoModule(BookInfoContract.View view) {
        this.mView = view;
    }

    @Provides
    public BookInfoContract.View provideView() {
        return mView;
    }
}
