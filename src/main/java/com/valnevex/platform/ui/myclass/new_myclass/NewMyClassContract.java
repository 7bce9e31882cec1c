/*
 * Pairs each request for class-room data with the view callback that receives its parsed reply. In
 * NewMyClassPresenter, each Presenter method logs in, sends one request and hands the reply to one
 * View method. For example, getCheckinRecordList feeds onsetCalendarInfoJson, and getRoomWorkList
 * feeds onsetHomeworkListJson.
 */
package com.valnevex.platform.ui.myclass.new_myclass;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.myclass_json.AttendanceListJson;
import com.valnevex.platform.bean.myclass_json.CalendarInfoJson;
import com.valnevex.platform.bean.myclass_json.CourseListJson;
import com.valnevex.platform.bean.myclass_json.RoomActionListJson;
import com.valnevex.platform.bean.myclass_json.RoomAssessmentListJson;
import com.valnevex.platform.bean.myclass_json.RoomInfoJson;
import com.valnevex.platform.bean.myclass_json.RoomListJson;
import com.valnevex.platform.bean.myclass_json.RoomWorkListJson;
import com.valnevex.platform.bean.myclass_json.WhiteboardListJson;

public interface NewMyClassContract {
    interface Presenter extends BasePresenter{

        void getRoomList();

        /**
         * page is sent as decimal text, and this request carries no page size.
         */
        void getRoomEventList(String roomId,int page);

        void getRoomWorkList(String roomId,int page,int perPage);

        void getWhiteBoardList();

        void getRoomInfo(String roomId);

        void getCourseList(String roomId);

        /**
         * year and month are forwarded exactly as given; the presenter does not check their
         * format.
         */
        void getCheckinRecordList(String year,String month);

        void getRoomAssessmentList(String roomId,int page,int perPage);

        /**
         * startDate and endDate reach the request unchanged, as strings.
         */
        void getRoomAttendanceList(String roomId,String startDate,String endDate);
    }

    /**
     * The presenter calls these methods on the Android main thread, through observeOn.
     */
    interface View extends BaseView<Presenter>{
        void onsetRoomListJson(RoomListJson json);

        void onsetRoomInfo(RoomInfoJson json);

        void onsetRoomEventListJson(RoomActionListJson json);

        void onsetHomeworkListJson(RoomWorkListJson json);

        void onsetWhiteBoardList(WhiteboardListJson json);

        void onsetCourseList(CourseListJson json);

        void onsetCalendarInfoJson(CalendarInfoJson json);

        void onsetRoomAssessmentList(RoomAssessmentListJson json);

        void onsetRoomAttendanceList(AttendanceListJson json);

    }
}
