/*
 * Defines the two-way contract for the study screen. The presenter receives the book's key data
 * and issues lesson-list, product-info and AI-classroom requests by id. The view receives each
 * result through a matching callback.
 */
package com.valnevex.platform.ui.study;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.books.BookInfoJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.bean.study_ai.DeductAiClassroomHours;

public interface StudyContract {
    /**
     * StudyPresenter calls these on the Android main thread once each request returns; setKeyDataV
     * takes the same three values as the presenter's setKeyDataP.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 设置课本的关键数据
         */
        void setKeyDataV(String mBookId, boolean isAvailability, String mBookName);

        /**
         * 课程列表的数据
         *
         * @param json
         */
        void onsetLessonList(LessonInfoJson json);

        /**
         * 商品信息的数据
         *
         * @param json
         */
        void onsetProductInfor(BookInfoJson json);
        /**
         * AI课数据
         *
         * @param json
         */
        void  onGetAiClassroomHours(DeductAiClassroomHours json);
    }

    /**
     * Request methods take the id as an int, while the key data keeps the book id as a String, so
     * callers convert between the two.
     */
    interface Presenter extends BasePresenter {
        /**
         * 设置课本的关键数据
         */
        void setKeyDataP(String mBookId, boolean isAvailability, String mBookName);

        /**
         * 获取课程列表的数据
         */
        void getLessonsList(int bookId);

        /**
         * 获取商品信息
         */
        void getBookProductList(int bookId);
        /**
         * 获取AI课信息信息
         *
         */
        void isDeductAiClassroomHours(int lessonId);


    }
}
