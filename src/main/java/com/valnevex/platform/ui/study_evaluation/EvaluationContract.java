/*
 * Pairs the evaluation screen's view and presenter interfaces. Most presenter requests have a
 * matching view callback that receives the result: file info, lesson score upload, time upload,
 * work count and submitted lesson detail. The view gets its presenter through `BaseView`.
 */
package com.valnevex.platform.ui.study_evaluation;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.study.LessonSubmittedDetail;

public interface EvaluationContract {
    interface View extends BaseView<Presenter> {
        void onFileInfoReady(String filePath, String json);

        void onLessonProcessUploaded(ScoreResultJson scoreResultJson);

        void onTimeResultUploaded(StatusJson statusJson);

        void onsaveLessonWorkCount(StatusJson statusJson);

        void onsetLessonDetail(LessonSubmittedDetail lessonSubmittedDetail);

    }

    interface Presenter extends BasePresenter {


        void getFileInfo(String filePath);

        void uploadLessonProcess(String lessonId, int score, String detail);

        /**
         * Its result comes back through `onTimeResultUploaded` as a `StatusJson`.
         */
        void uploadTimeProcess(String lessonId, long startTime, int type);

        void saveLessonWorkCount(String customWorkId, String lessonId, int time);

        void getLessonSubmittedDetail(String lesson_id);

        /**
         * Unlike the other requests, no view callback is declared for this one.
         */
        void uncompressedZIP(String path, String targetPath);


    }

}
