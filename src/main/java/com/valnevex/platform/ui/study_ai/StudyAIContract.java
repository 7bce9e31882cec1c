package com.valnevex.platform.ui.study_ai;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.personal.UserInfoJson;

/**
 * The View side is the fragment that StudyAIActivity passes into StudyAIModule. The Presenter side
 * is built by DaggerStudyAIComponent and injected into the activity.
 */
public interface StudyAIContract {
    interface View extends BaseView<Presenter> {
        void onFileInfoReady(String filePath, String json);

        void showTestContent(String json);

        void showResultContent(int id);

        void onsetUploadTimeResult(StatusJson result);

        void onsetUserInfo(UserInfoJson result);

        void onsaveLessonWorkCount(StatusJson result);
    }

    interface Presenter extends BasePresenter {
        void getFileInfo(String path);

        void getTestContent(String lessonId, String workId);

        void uncompressedZIP(String path, String fileUrl);

        void uploadLessonProcess(String lessonId, String process);

        void uploadTimeProcess(String classId, long changeVideoTime, int timeRecord);

        void saveAiClassroomHoursRecord(String classId, String duringTime);

        void saveLessonWorkCount(String lessonId, String workId, int count);
    }
}
