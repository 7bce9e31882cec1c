/*
 * Supplies SeriesBookListContract.View to the component by returning the view passed to its
 * constructor, which SeriesBookListActivity sets to its fragment.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import dagger.Module;
import dagger.Provides;

@Module
public class SeriesBookListModule {
    private SeriesBookListContract.View mView;

    public SeriesBookListModule(SeriesBookListContract.View view) {
        mView = view;
    }

    @Provides
    public SeriesBookListContract.View provide() {
        return mView;
    }
}
