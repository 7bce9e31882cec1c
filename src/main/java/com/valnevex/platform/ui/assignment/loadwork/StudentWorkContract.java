/*
 * Lists the calls between the student-work screen and its presenter. StudentWorkActivity makes
 * Presenter requests such as getWorkInfo, getLessonWorkInfo, uploadFile and submitWork, and takes
 * the answers through the View callbacks, which decide which fragment or screen is shown.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import com.example.baselibrary.json.StudentWorkJson;
import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.assignment_json.LessonWorkInfoJson;
import com.valnevex.platform.bean.assignment_json.SubmitWorkJson;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.assignment_json.WorkInfoJson;

import java.io.IOException;
import java.util.List;

public interface StudentWorkContract {

    interface Presenter extends BasePresenter {

        void loadWork(String workId , String version);
        void getWorkInfo(String workId);
        /**
         * customWorkId is handed back in onGetLessonWorkInfo, which stores it in the activity's
         * static field.
         */
        void getLessonWorkInfo(int lessonId ,int customWorkId);
        /**
         * requestId is passed through so the result can be matched to the question that asked for
         * it.
         */
        void uploadFile(String queId, String file, String fileType , int requestId);
        void uploadPhotos(String queId , List<String> paths , int requestId);
        void submitWork(String workId, String answer ,final String platform , int duration);
    }

    interface View extends BaseView<Presenter> {

        void onLoadedWork(StudentWorkJson retJson);
        /**
         * May throw IOException, which StudentWorkActivity passes on to its DoWorkFragment.
         */
        void onUploadedFile(UploadFileJson retJson) throws IOException;
        void onGetWorkInfo(WorkInfoJson retJson);
        void onGetLessonWorkInfo(LessonWorkInfoJson retJson ,int customWorkId);
        void onSubmittedWork(SubmitWorkJson retJson);
    }
}
