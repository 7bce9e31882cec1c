package com.valnevex.platform.ui.study_evaluation;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.study.LessonSubmittedDetail;

/**
 * Evaluation screen contract: View is typed to this Presenter through BaseView.
 */
public interface EvaluationContract {
    interface View extends BaseView<Presenter> {
        void onFileInfoReady(String result, String fileMd5);

        void onLessonProcessUploaded(ScoreResultJson workInfoListBean);

        void onTimeResultUploaded(StatusJson statusJson);

        void onsaveLessonWorkCount(StatusJson statusJson);

        void onsetLessonDetail(LessonSubmittedDetail lessonSubmittedDetail);

    }

    /**
     * Implementations must also implement every method of BasePresenter.
     */
    interface Presenter extends BasePresenter {


        void getFileInfo(String strEcText);

        void uploadLessonProcess(String strEcText, int timetotal, String md5);

        void uploadTimeProcess(String subjectCode, long sysId, int second);

        void saveLessonWorkCount(String lessonID, String unitId, int entrance);

        void getLessonSubmittedDetail(String lesson_id);

        void uncompressedZIP(String path, String targetPath);


    }

}
