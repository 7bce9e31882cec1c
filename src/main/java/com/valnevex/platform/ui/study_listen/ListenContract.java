/*
 * Defines the two sides of the listening screen. Every Presenter request returns void. Its
 * outcomes reach the View through callbacks: lyric lists or their error, test content, a result
 * level and upload statuses.
 */
package com.valnevex.platform.ui.study_listen;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.LrcBean;
import com.valnevex.platform.bean.StatusJson;

import java.util.List;

public interface ListenContract {
    interface Presenter extends BasePresenter {
        void getFileInfo(String filePath);

        void getLrcFile(String lrcPath, String resHead);

        void uncompressedZIP(String zipPath, String filePath);

        void getTestContent(String que, String resHead);

        void saveLessonWorkCount(String customWorkId, String lessonId, int time);

        void uploadTimeProcess(String lessonId, long startTime, int type);

        void uploadLessonProcess(String lessonId /* 课ID*/, String score);

    }

    /**
     * BaseView is parameterised with this contract's Presenter, so each View implementation is
     * paired with it.
     */
    interface View extends BaseView<Presenter> {

        /**
         * The path and the file's content arrive in one callback, as the result of getFileInfo.
         */
        void onFileInfoReady(String filePath, String json);

        void setLrcList(List<LrcBean> lrcList);

        void getLrcListError();

        void showResultContent(int level);

        void showTestContent(String testContent);

        void onsaveLessonWorkCount(StatusJson status);

        void onsetUploadTimeResult(StatusJson status);
    }
}
