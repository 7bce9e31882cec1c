/*
 * Pairs the view and presenter interfaces of the AI study screen. Presenter methods take file
 * paths, zip paths, lesson and school ids, scores, start times and counts; view methods receive
 * JSON strings, an int level, StatusJson and UserInfoJson results. Presenter requests and view
 * callbacks are separate calls, so results reach the view through the callbacks, not return
 * values.
 */
package com.valnevex.platform.ui.study_ai;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.personal.UserInfoJson;

public interface StudyAIContract {
    interface View extends BaseView<Presenter> {
        void onFileInfoReady(String filePath, String json);

        void showTestContent(String json);

        void showResultContent(int level);

        void onsetUploadTimeResult(StatusJson result);

        void onsetUserInfo(UserInfoJson result);

        void onsaveLessonWorkCount(StatusJson result);
    }

    interface Presenter extends BasePresenter {
        void getFileInfo(String path);

        void getTestContent(String que, String resHead);

        void uncompressedZIP(String zipPath, String filePath);

        void uploadLessonProcess(String lessonId, String score);

        void uploadTimeProcess(String lessonId, long startTime, int type);

        void saveAiClassroomHoursRecord(String schoolId, String lessonId);

        void saveLessonWorkCount(String customWorkId, String lessonId, int time);
    }
}
