/*
 * Pairs the lesson-list view and presenter: the view asks for a book's lessons with getLessonList,
 * and onGetLessonList takes the LessonInfoJson result on the view side.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.study.LessonInfoJson;

public class LessonListContract {
    interface View extends BaseView<Presenter> {
        void onGetLessonList(LessonInfoJson lessonInfoJson);
    }

    interface Presenter extends BasePresenter {
        void getLessonList(int bookId);
    }
}
