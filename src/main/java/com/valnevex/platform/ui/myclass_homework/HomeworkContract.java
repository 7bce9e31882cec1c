/*
 * Defines both sides of the homework screen. HomeworkActivity calls Presenter methods and treats
 * the View callbacks as their answers: a book list, one work's details, students, lesson work, and
 * the outcomes of the various upload and publish calls. Standard, custom and lesson-based work
 * each have their own publish method and their own result callback.
 */
package com.valnevex.platform.ui.myclass_homework;

import com.example.baselibrary.json.BookWorkInfoJson;
import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.myclass_homework.LessonWorkJson;
import com.valnevex.platform.bean.myclass_json.BookWorkListJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.bean.myclass_json.WorkCreateJson;
import com.valnevex.platform.bean.myclass_json.qlist.CustomWorkCreateJson;

import java.io.File;

public interface HomeworkContract {
    interface View extends BaseView<Presenter> {
        void onLoadHomeworkWorkList(BookWorkListJson json);

        void onLoadHomeworkInfo(BookWorkInfoJson json);

        void onLoadStudentList(StudentListJson json);

        void onNewWorkCreated(WorkCreateJson json);

        //自定义作业
        void onCreateLessonWorkPublish(StatusJson statusJson);

        /**
         * HomeworkActivity uses this result to open WorkFragment in "custom_course_review" mode.
         */
        void oncreateLessonWork(LessonWorkJson lessonWorkJson);

        /**
         * Sent once per uploaded item; HomeworkActivity reads questionId from it and either
         * uploads the next item or publishes.
         */
        void onUploadItemBean(CustomWorkCreateJson json);

        /**
         * HomeworkActivity treats this as the end of a custom publish and finishes.
         */
        void oncreatCustomWorkSuccess(WorkCreateJson json);

    }

    interface Presenter extends BasePresenter {
        void getBookWorkList(String roomId);

        void loadHomeworkInfo(String roomId, String workId);

        void loadStudentList(String curRoomId);

        /**
         * questionList and studentList are passed as ready-made strings; this interface does not
         * split or check them.
         */
        void uploadNewStandardWork(String curRoomId, String workType, String workTitle, String workDescription, String workId, String questionList,String studentList, String endTime);


        /**
         * Media are sent as File objects here, whereas uploadItemBean takes strings.
         */
        void uploadNewCustomWork(String roomId, String workType, String workTitle, String workDescription, String qTitle, File qAudio, File qImage, String studentList, String endTime);

        void createLessonWork(String curRoomId);

        void createLessonWorkPublish(String roomId, String workTitle, String studentList, String content, String endTime, String workDescription);

        void uploadItemBean(String qTitle, String audio, String picture, String video);

        /**
         * The order differs from uploadNewCustomWork: type comes right after roomId, and
         * workDescription comes last after qids.
         */
        void uploadCustomWorkPublish(String roomId, String type, String title, String studentIds, String endTime, String qids, String workDescription);
    }

}
