package com.valnevex.platform.ui.study_words;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ShareInfoJson;

/**
 * Contract between the word study screen and its presenter.
 */
public interface WordsContract {
    interface View extends BaseView<Presenter> {

        void onFileInfoReady(String url, String fileName);

        //重新设置分享信息
        void onsetShareInfo(ShareInfoJson shareInfoJsonBean);
        //保存学习时间
        void onsetUploadTimeResult(StatusJson message);
        //显示结果界面
        void showResultContent(int workId);

        /**
         * Carries the save status along with the lesson id it belongs to.
         */
        void onsaveLessonWorkCount(StatusJson lessonWorkCountResultJson, int lessonId);

    }

    interface Presenter extends BasePresenter {
        void uploadLessonProcess(String studentId, String processValue, String workId);

        void uploadTimeProcess(String studentId,long time,int flag);

        void getFileInfo(String debugStatus);

        void uncompressedZIP(String s, String filePath);

        void saveShareWord(int stuid, int workid,int pos,int wordcount);

        /**
         * Records the correct and error counts for one lesson. Both ids are passed as strings
         * here.
         */
        void saveLessonWorkCount(String stuid, String lessionid, int correct, int error);
    }

}
