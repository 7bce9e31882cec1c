/*
 * Pairs each presenter request with a view callback: getUserAiLessonListJson with
 * onGetUserAiLessonListJson, getUserRemainderHour with onGetUserRemainderHour, and
 * saveUserAiLessonSchedule with onSaveUserAiLessonSchedule. The save result arrives as a
 * GetUserAiLessonListJson.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonListJson;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonScheduleListJson;

public interface AppointmentCourseContract {

    interface View extends BaseView<Presenter>{

        void onGetUserAiLessonListJson(GetUserAiLessonListJson result);

        void onGetUserRemainderHour(GetUserAiLessonScheduleListJson result);

        void onSaveUserAiLessonSchedule(GetUserAiLessonListJson result);
    }

    interface Presenter extends BasePresenter{

        void getUserAiLessonListJson();

        void getUserRemainderHour();

        void saveUserAiLessonSchedule(int lessonId,String time);
    }

}
