/*
 * Declares the two sides of the series book list screen: a view that accepts a
 * GetSeriesBookListJson, and a presenter with a no-argument request. SeriesBookListFragment
 * implements the view.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.picture_book.GetSeriesBookListJson;

public class SeriesBookListContract {
    interface View extends BaseView<Presenter> {
        //获取图画书系列列表
        void onGetSeriesBookList(GetSeriesBookListJson json);
    }

    interface Presenter extends BasePresenter {
        //获取图画书系列列表
        void getSeriesBookList();
    }
}
