/*
 * Pairs the exam screen's requests with their results. Each Presenter method starts one request,
 * and the View gets the outcome through the matching onset or onAssessmentCreated callback.
 */
package com.valnevex.platform.ui.myclass_exam;

import com.example.baselibrary.json.ExamPaperInfoJson;
import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.myclass_exam.AssessmentCreatedJson;
import com.valnevex.platform.bean.myclass_exam.ExamTestListJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;

public interface ExamContract {


    interface View extends BaseView<Presenter>{

        void onsetExamTestList(ExamTestListJson examTestJson);

        void onsetExamPaperInfo(ExamPaperInfoJson examPaperInfoJson);

        void onsetStudentList(StudentListJson studentListJson);

        void onAssessmentCreated(AssessmentCreatedJson assessmentCreatedJson);
    }

    interface Presenter extends BasePresenter{
        void getExamTestList(String roomId);

        void getExamPaperInfo(int paperId);

        void getStudentList(String roomId);

        /**
         * Every assessment field, including the times and the student and question lists, is
         * passed as a string and put unchanged into the request options.
         */
        void createAssessment(String roomId,String paperId,String assessmentTitle,String studentList,String questionList,String beginTime,String endTime,String assessmentDescription);
    }

}
