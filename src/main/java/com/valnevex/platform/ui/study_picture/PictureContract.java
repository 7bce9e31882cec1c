package com.valnevex.platform.ui.study_picture;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;

/**
 * View and Presenter pair for the picture study screen, linked through BaseView<Presenter>.
 * Presenter requests take string ids; View methods receive JSON, scores, status objects and file
 * info.
 */
public interface PictureContract {
    interface View extends BaseView<Presenter>{
        void showTestContent(String json);

        void showResultContent(int resultScore);

        void onsaveLessonWorkCount(StatusJson statusJson, int lesType);

        void onsetUploadTimeResult(StatusJson statusJson);

        void onFileInfoReady(String md5, String path);
    }

    interface Presenter extends BasePresenter{

        void getTestContent(String unitId, String curLesId);

        void saveLessonWorkCount(String lessonId, String userId, int score, int lesType);


        void uploadLessonProcess(String lessonId, String process);

        void uploadTimeProcess(String unitId, long nowTime, int type);

        void getFileInfo(String Id);

        void uncompressedZIP(String url, String filepath);
    }
}
