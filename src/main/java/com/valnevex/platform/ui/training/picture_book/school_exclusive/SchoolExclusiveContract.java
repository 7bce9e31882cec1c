package com.valnevex.platform.ui.training.picture_book.school_exclusive;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.picture_book.GetTagListJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;

/**
 * Pairs each presenter request with the view callback that receives its parsed response.
 */
public class SchoolExclusiveContract {

    interface View extends BaseView<Presenter> {

        /**
         * 获取学校绘本列表返回
         *
         * @param getSchoolPictureBooksListJson
         */
        void onGetSchoolPictureBooksList(GetPictureBooksListJson getSchoolPictureBooksListJson);

        /**
         * 获取标签返回
         *
         * @param getTagListJson
         */
        void onGetTagList(GetTagListJson getTagListJson);

    }

    /**
     * getSchoolPictureBooksList takes page, degree and age and answers through
     * onGetSchoolPictureBooksList. getTagList answers through onGetTagList.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取学校绘本列表
         */
        void getSchoolPictureBooksList(int page, int degree, int age);

        /**
         * 获取标签
         */
        void getTagList();
    }

}
