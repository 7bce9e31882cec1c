/*
 * Pairs each presenter request with the view callback that receives its result.
 * getAssessmentReport goes with onsetAssessmentReport, getRoomAssessmentInfo with
 * onsetRoomAssessmentInfo, loadStudentAssessment with onLoadStudentAssessment, and
 * deleteAssessment with onAssessmentDeleted. Every request takes the assessment id, and the
 * student lookup also takes a student id as text.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.myclass_exam.AssessmentDeletedJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentReportJson;
import com.valnevex.platform.bean.myclass_exam.RoomAssessmentInfoJson;
import com.valnevex.platform.bean.myclass_exam.StudentAssessmentResult;

public interface ExamReportContract {
  interface Presenter extends BasePresenter {
    void getAssessmentReport(String assessment_id);

    void getRoomAssessmentInfo(String assessment_id);

    void loadStudentAssessment(String assessment_id, String student_id);

    void deleteAssessment(String assessment_id);
  }

  interface View extends BaseView<Presenter> {
    void onsetAssessmentReport(AssessmentReportJson bean);

    void onsetRoomAssessmentInfo(RoomAssessmentInfoJson bean);

    void onLoadStudentAssessment(StudentAssessmentResult bean);

    void onAssessmentDeleted(AssessmentDeletedJson bean);
  }
}
