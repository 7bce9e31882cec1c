/*
 * Pairs the exercise screen's view callbacks with the presenter requests that lead to them: score
 * upload, unzipping, answer-file reading, time upload and work-count saving.
 */
package com.valnevex.platform.ui.study_exercise;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.StatusJson;

public interface ExerciseContract {

    interface View extends BaseView<Presenter> {

        void onLessonProcessUploaded(ScoreResultJson result);//学习过程记录,上传成绩

        void onFileInfoReady(String filePath, String response);//获取答案详细信息

        /**
         * Unlike the evaluation flow, this callback takes the score along with the status result.
         */
        void onsaveLessonWorkCount(StatusJson result , int score);//存储学习次数

        void onTimeResultUploaded(StatusJson result);
    }

    interface Presenter extends BasePresenter {

        void uploadTimeProcess(String lessonId, long startTime, int type);


        /**
         * Unlike EvaluationPresenter.uploadLessonProcess, this takes no detail text, only the
         * lesson id and score.
         */
        void uploadLessonProcess(String lessonId, int score);//学习过程记录,上传成绩

        void uncompressedZIP(String zipPath, String filePath);//解压缩文件

        void getFileInfo(String filePath);//获取答案详细信息

        void saveLessonWorkCount(String customWorkId, String lessonId, int time, int score);//存储学习次数
    }
}
