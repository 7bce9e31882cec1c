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

        void onFileInfoReady(String filePath, String json);

        //重新设置分享信息
        void onsetShareInfo(ShareInfoJson shareInfoJsonBean);
        //保存学习时间
        void onsetUploadTimeResult(StatusJson statusJson);
        //显示结果界面
        void showResultContent(int level);

        /**
         * Carries the save status along with the score that was saved.
         */
        void onsaveLessonWorkCount(StatusJson lessonWorkCountResultJson, int score);

    }

    interface Presenter extends BasePresenter {
        void uploadLessonProcess(String lessonId, String score, String detail);

        void uploadTimeProcess(String lessonId,long startTime,int type);

        void getFileInfo(String filePath);

        void uncompressedZIP(String zipPath, String filePath);

        void saveShareWord(int accuracy, int totalCount,int mLessonId,int levelStar);

        /**
         * Records the time spent on one lesson; the score is handed back to the view. Both ids are
         * passed as strings here.
         */
        void saveLessonWorkCount(String customWorkId, String lessonId, int time, int score);
    }

}
