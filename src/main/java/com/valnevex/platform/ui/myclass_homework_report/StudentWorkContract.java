/*
 * Pairs the view and presenter of the student work screen. The presenter fetches one student's
 * work by work id, student id and app version, and the view receives the result through
 * onSetStudentWork.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import com.example.baselibrary.json.StudentWorkJson;
import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;

public interface StudentWorkContract {

    interface View extends BaseView<Presenter> {
        void onSetStudentWork(StudentWorkJson json);
    }

    interface Presenter extends BasePresenter {
        void getStudentWork(String workId, int studentId, String version);
    }
}
