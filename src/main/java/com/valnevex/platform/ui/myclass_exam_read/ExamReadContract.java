/*
 * Pairs the screen's callbacks with the presenter requests that produce them. loadAssessmentAnswer
 * ends in onsetAssessmentAnswer, uploadAudio ends in onUploadedAudio, and saveAssessmentScore ends
 * in onSaveAssessmentScore, as ExamReadPresenter wires them.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentAnswer;
import com.valnevex.platform.bean.myclass_exam.SaveAssessmentScoreJson;

public interface ExamReadContract {
    interface View extends BaseView<Presenter> {
        void onsetAssessmentAnswer(AssessmentAnswer assessmentAnswer);
        void onUploadedAudio(UploadFileJson uploadFileJson);
        void onSaveAssessmentScore(SaveAssessmentScoreJson scoreJson);
    }

    interface Presenter extends BasePresenter {
        /**
         * The id is passed on unchanged as the assessmentId request option.
         */
        void loadAssessmentAnswer(String assessmentId);
        //上传音频文件
        void uploadAudio(String path,int q_id);
        //保存作业评估分数
        void saveAssessmentScore(String assessmentId, String studentId,
                                 String questionId, String score,String comment);
    }
}
