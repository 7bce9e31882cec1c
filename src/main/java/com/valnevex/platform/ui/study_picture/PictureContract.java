/*
 * Declares the view and presenter of the picture screen. The presenter fetches test content, saves
 * work counts and scores, uploads lesson and time progress, reads file info and unpacks ZIP files.
 * The view exposes callbacks for test content, the result level, save and upload status, and ready
 * file info.
 */
package com.valnevex.platform.ui.study_picture;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;

public interface PictureContract {
    interface View extends BaseView<Presenter>{
        void showTestContent(String json);

        void showResultContent(int level);

        void onsaveLessonWorkCount(StatusJson statusJson, int score);

        void onsetUploadTimeResult(StatusJson statusJson);

        void onFileInfoReady(String filePath, String json);
    }

    interface Presenter extends BasePresenter{

        void getTestContent(String que, String resHead);

        void saveLessonWorkCount(String customWorkId, String lessonId, int time, int score);


        void uploadLessonProcess(String lessonId, String score);

        void uploadTimeProcess(String lessonId, long startTime, int type);

        void getFileInfo(String filePath);

        void uncompressedZIP(String zipPath, String filePath);
    }
}
