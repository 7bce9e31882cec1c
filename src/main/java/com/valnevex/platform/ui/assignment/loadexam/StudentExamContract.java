/*
 * Pairs the requests the exam screen makes with the callbacks it receives. Each Presenter method
 * is answered through the View method on the same topic, for example saveAssessmentAnswer through
 * onSaveAssessmentAnswer.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import com.example.baselibrary.json.SaveAssessmentJson;
import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentInfoJson;
import com.valnevex.platform.bean.myclass_exam.FinishAssessmentJson;
import com.valnevex.platform.bean.myclass_exam.StudentExamJson;

public interface StudentExamContract {
  interface Presenter extends BasePresenter {

    void getAssessmentInfo(String assessmentId);

    void loadAssessment(String assessmentId);

    /**
     * The requestId has to come back in UploadFileJson, because the activity parses it from there
     * to match the result to its queued upload.
     */
    void uploadFile(String questionId, String file, String type, int requestId);

    void saveAssessmentAnswer(String assessmentId, String answers);

    void finishAssessment(String assessmentId);
  }

  interface View extends BaseView {
    void onsetAssessmentInfo(AssessmentInfoJson assessmentInfoJson);

    void onLoadedAssessment(StudentExamJson studentExamJson);

    void onUploadedFile(UploadFileJson uploadFileJson);

    void onSaveAssessmentAnswer(SaveAssessmentJson saveAssessmentJson);

    void onFinishAssessment(FinishAssessmentJson finishAssessmentJson);
  }
}
