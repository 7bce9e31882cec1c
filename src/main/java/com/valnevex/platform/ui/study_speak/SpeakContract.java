package com.valnevex.platform.ui.study_speak;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.PronunciationJson;
import com.valnevex.platform.bean.SaveSpeakWorkJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ShareInfoJson;

/**
 * Contract pairing the speaking screen's View callbacks with the Presenter requests that feed
 * them.
 */
public interface SpeakContract {
    /**
     * Each callback receives the parsed reply to a Presenter request, for example StatusJson for
     * status-only results.
     */
    interface View extends BaseView<Presenter> {
        void onsetUploadTimeResult(StatusJson sj);

        void onsetShareInfo(ShareInfoJson jshare, String lessonname, String icon);

        void onsetSaveSpeakWork(SaveSpeakWorkJson jsaveWork);

        void showResultContent(int score);

        void showTestContent(String result);

        void onsetPronunciationList(PronunciationJson jpron);

        void onUpdateShareInAppInfo(StatusJson sj);

        void onDeleteSavedSpeakWork(StatusJson sj);

        void onsaveLessonWorkCount(StatusJson sj);

        /**
         * Takes two paths: the directory and the plist file inside it.
         */
        void onFileInfoReady(String dirPath, String plistPath);
    }

    interface Presenter extends BasePresenter {
        void uploadTimeProcess(String lessonID, long timeMs, int status);

        void uploadPronunciationList(String lessonID);

        void onSavedSpeakWorks(String lessonID, String score, String uuid);

        void getTestContent(String lessonID, String stageID);

        void uploadLessonProcess(String lessonID, String stageID, String listImgID);

        void getShareInfo(String lessonID, String stageId, String lessonName);

        void updateShareInAppInfo(String lessonID, String jpushid, String platformType);

        void onDeleteSpeakWork(String lessonID);

        void saveLessonWorkCount(String courseID, String stageID, int count);

        /**
         * Extracts the archive at zippath into speakPath.
         */
        void uncompressedZIP(String speakPath, String zippath);

        void getFileInfo(String ZIPPath);
    }
}
