/*
 * Pairs the screen's view and presenter: the presenter loads the user's lesson list, and the view
 * receives the parsed response through onGetUserAiLessonListJson.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonListJson;

public interface AppointmentTimeContract {
    interface View extends BaseView<Presenter> {
        void onGetUserAiLessonListJson(GetUserAiLessonListJson json);
    }
    interface Presenter extends BasePresenter {
        void getUserAiLessonListJson();
    }
}
