/*
 * Defines the contract between the sign-in screen and its presenter. The presenter loads either a
 * room's student list or a lesson's attendance detail, then saves a new record or updates an
 * existing one. The view receives each result through a matching callback: onsetStudentList,
 * onsetAttendanceDetail, onSavedAttendance or onUpdatedRoomAttendance.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.BaseResponse;
import com.valnevex.platform.bean.myclass_json.AttendanceDetailJson;
import com.valnevex.platform.bean.myclass_json.SavedAttendanceJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;

public interface SignInContract {
    interface Presenter extends BasePresenter {

        void loadStudentList(String roomId);

        void getRoomAttendanceDetail(String lessonId);

        void updateRoomAttendance(String lessonId, String lessonDate, String beginTime, String endTime, float lessonHours, String lessonDescription, String attendance);

        void saveRoomAttendance(String mRoomId, String lessonDate, String beginTime,
                                String endTime, float lessonHours, String lessonDescription, String attendance);

    }

    interface View extends BaseView<Presenter> {
        void onsetStudentList(StudentListJson attendanceList);

        void onsetAttendanceDetail(AttendanceDetailJson attendanceDetail);

        void onUpdatedRoomAttendance(BaseResponse attendanceResult);

        void onSavedAttendance(SavedAttendanceJson result);

    }

}
