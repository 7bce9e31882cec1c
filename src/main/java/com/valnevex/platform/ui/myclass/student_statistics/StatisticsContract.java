/*
 * Pairs the statistics view with its presenter: the presenter loads a student's statistics or one
 * part's detail by id, and the view gets each result through the matching callback.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.myclass_homework.StudentPartDetail;
import com.valnevex.platform.bean.myclass_homework.StudentStatisticsJson;

public interface StatisticsContract {
    interface View extends BaseView<Presenter> {

        void onsetStudentStatistics(StudentStatisticsJson studentStatisticsJson);

        void onsetStudentPartDeail(StudentPartDetail studentPartDetail);
    }

    interface Presenter extends BasePresenter {
        void getStudentStatistics(String studentId);

        void getStudentPartDetail(String studentId, String partId);

    }
}
