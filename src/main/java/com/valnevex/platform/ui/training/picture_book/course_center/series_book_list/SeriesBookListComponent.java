/*
 * Declares the injector for SeriesBookListActivity, built from SeriesBookListModule and the
 * DataRepositoryComponent dependency; inject fills the activity's presenter field.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = SeriesBookListModule.class)
public interface SeriesBookListComponent {
    void inject(SeriesBookListActivity mSeriesBookListActivity);
}
