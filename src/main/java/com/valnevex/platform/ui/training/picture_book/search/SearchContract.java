/*
 * Defines the view and presenter pair for search. The presenter exposes three keyword searches
 * over different picture book lists, and the view has one matching callback for each result.
 */
package com.valnevex.platform.ui.training.picture_book.search;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;

public class SearchContract {

    /**
     * Both interfaces are package-private, so only classes in this package can implement or use
     * them.
     */
    interface View extends BaseView<Presenter>{

        void onGetSchoolPictureBooksList(GetPictureBooksListJson getPictureBooksListJson);

        void onGetThemePictureBooksList(GetPictureBooksListJson getPictureBooksListJson);

        void onGetPictureBooksList(GetPictureBooksListJson getPictureBooksListJson);

    }

    interface Presenter extends BasePresenter{
        /**
         * All three list requests take the keyword and page, then two list-specific filters.
         */
        void getSchoolPictureBooksList(String keyword, int page, int type, int grade);

        void getThemePictureBooksList(String keyword, int page, int categoryId, int sortRule);

        void getPictureBooksList(String keyword, int page, int categoryId, int type);

    }
}
