package com.valnevex.platform.ui.study_listen;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.LrcBean;
import com.valnevex.platform.bean.StatusJson;

import java.util.List;

/**
 * Pairs the listening screen's presenter requests with the view callbacks that receive their
 * results.
 */
public interface ListenContract {
    interface Presenter extends BasePresenter {
        void getFileInfo(String url);

        void getLrcFile(String lrcurl, String zip);

        void uncompressedZIP(String filePath, String oSSType);

        void getTestContent(String lessonId, String workId);

        void saveLessonWorkCount(String lessonId, String workId, int questionCount);

        void uploadTimeProcess(String lessonId, long timeLength, int type);

        void uploadLessonProcess(String lessonId /* 课ID*/, String trackID /* 赛道ID*/);

    }

    /**
     * The view receives its presenter through BaseView's type parameter.
     */
    interface View extends BaseView<Presenter> {

        /**
         * Both addresses arrive in one callback, as the result of getFileInfo.
         */
        void onFileInfoReady(String musicZipfile, String videoAddress);

        void setLrcList(List<LrcBean> lrcList);

        void getLrcListError();

        void showResultContent(int srcount);

        void showTestContent(String testContent);

        void onsaveLessonWorkCount(StatusJson status);

        void onsetUploadTimeResult(StatusJson status);
    }
}
