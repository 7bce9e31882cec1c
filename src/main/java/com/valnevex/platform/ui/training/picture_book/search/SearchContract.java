package com.valnevex.platform.ui.training.picture_book.search;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;

/**
 * Contract between the search view and its presenter. Each get...List request on Presenter is
 * answered through the matching onGet...List callback on View.
 */
public class SearchContract {

    interface View extends BaseView<Presenter>{

        void onGetSchoolPictureBooksList(GetPictureBooksListJson getPictureBooksListJson);

        void onGetThemePictureBooksList(GetPictureBooksListJson getPictureBooksListJson);

        void onGetPictureBooksList(GetPictureBooksListJson getPictureBooksListJson);

    }

    interface Presenter extends BasePresenter{
        /**
         * All three list requests take the same keyword, type, subjectId and page arguments.
         */
        void getSchoolPictureBooksList(String keyword, int type, int subjectId, int page);

        void getThemePictureBooksList(String keyword, int type, int subjectId, int page);

        void getPictureBooksList(String keyword, int type, int subjectId, int page);

    }
}
