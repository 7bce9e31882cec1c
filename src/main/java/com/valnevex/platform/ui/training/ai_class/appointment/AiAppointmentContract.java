/*
 * Pairs the AI schedule view with its presenter. The presenter requests a user's lesson schedule
 * and sends a repeat update built from playback data, a repeat status and a lesson. The view
 * receives the loaded schedule, and receives the repeat result together with the lesson it
 * concerns.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonScheduleListJson;

public interface AiAppointmentContract {
    interface View extends BaseView<Presenter> {

        void onGetUserAiLessonScheduleList(GetUserAiLessonScheduleListJson json);

        void onUpdateUserAiLessonRepeat(StatusJson statusJson, String scheduleId, int type, GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean.LessonBean lesson);
    }

    interface Presenter extends BasePresenter {

        void getUserAiLessonScheduleList(int userId);

        void updateUserAiLessonRepeat(String playbackJson, int repeatStatus, GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean.LessonBean lesson);
    }
}
