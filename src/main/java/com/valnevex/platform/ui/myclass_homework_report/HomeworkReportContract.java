/*
 * Defines the two halves of the report screen. Each Presenter request has a matching View
 * callback: getRoomWorkInfo to onRoomWorkInfoLoaded, getWorkReport to onWorkReportLoaded,
 * deleteRoomWork to ondeleteRoomWork. Work ids are Strings except in deleteRoomWork, which takes
 * an int.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import com.example.baselibrary.json.RoomWorkInfoJson;
import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;

/**
 * 班级作业报告contract
 */

public interface HomeworkReportContract {

    interface View extends BaseView<Presenter> {

        void onRoomWorkInfoLoaded(RoomWorkInfoJson workInfoJson);

        void onWorkReportLoaded(WorkReportJson workReportJson);

        void ondeleteRoomWork(StatusJson json);
    }

    interface Presenter extends BasePresenter {

        void getRoomWorkInfo(String workId);

        void getWorkReport(String workId);

        void deleteRoomWork(int mWorkId);
    }
}
