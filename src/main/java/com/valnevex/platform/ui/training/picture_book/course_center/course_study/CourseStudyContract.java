/*
 * Declares the course study view and presenter as interfaces visible only inside this package.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.course_study;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.study.LessonInfoJson;

/**
 * getLessonList(bookId) on the Presenter is answered through View.onGetLessonList.
 */
public class CourseStudyContract {
    /**
     * Typed on this Presenter through BaseView, so an implementation pairs with the matching
     * presenter.
     */
    interface View extends BaseView<Presenter> {
        void onGetLessonList(LessonInfoJson lessonInfoJson);
    }

    interface Presenter extends BasePresenter {
        void getLessonList(int bookId);
    }
}
