/*
 * Declares the two halves of the speaking-lesson screen's MVP pairing: View lists the callbacks
 * that deliver results and content to the screen, and Presenter lists the requests the screen can
 * make. The two are linked through BaseView's type parameter, so a View is typed to this
 * Presenter.
 */
package com.valnevex.platform.ui.study_speak;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.PronunciationJson;
import com.valnevex.platform.bean.SaveSpeakWorkJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ShareInfoJson;

public interface SpeakContract {
    /**
     * Binding to BaseView<Presenter> means any View implementation is tied to this contract's
     * Presenter, not to an arbitrary BasePresenter.
     */
    interface View extends BaseView<Presenter> {
        void onsetUploadTimeResult(StatusJson sj);

        void onsetShareInfo(ShareInfoJson jshare, String workId, String audioPath);

        void onsetSaveSpeakWork(SaveSpeakWorkJson jsaveWork);

        void showResultContent(int level);

        void showTestContent(String result);

        void onsetPronunciationList(PronunciationJson jpron);

        void onUpdateShareInAppInfo(StatusJson sj);

        void onDeleteSavedSpeakWork(StatusJson sj);

        void onsaveLessonWorkCount(StatusJson sj);

        /**
         * Takes the directory path and the content of the file read from it.
         */
        void onFileInfoReady(String filePath, String json);
    }

    /**
     * Implementations must also meet whatever BasePresenter requires, on top of the requests
     * listed here.
     */
    interface Presenter extends BasePresenter {
        void uploadTimeProcess(String lessonID, long startTime, int type);

        void uploadPronunciationList(String lessonID);

        void onSavedSpeakWorks(String lessonID, String scoreInfo, String audioPath);

        void getTestContent(String que, String resHead);

        void uploadLessonProcess(String lessonID, String score, String detail);

        void getShareInfo(String type, String workId, String audioPath);

        void updateShareInAppInfo(String type, String sourceId, String resPath);

        void onDeleteSpeakWork(String pronunciationId);

        /**
         * The time argument is an int, unlike the long startTime taken by uploadTimeProcess.
         */
        void saveLessonWorkCount(String customWorkId, String lessonId, int time);

        /**
         * Extracts the archive at zipPath into filePath.
         */
        void uncompressedZIP(String zipPath, String filePath);

        void getFileInfo(String filePath);
    }
}
