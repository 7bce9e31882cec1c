/*
 * Pairs the presenter and view interfaces for reading homework. The presenter loads a student's
 * answers, uploads an audio file for a question, and saves a score with a recommend flag and a
 * comment. The view receives each result through its own callback. saveScore takes every id and
 * value as a string.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.myclass_homework.ReadAnswerJson;
import com.valnevex.platform.bean.myclass_homework.SaveScoreJson;

public interface HomeworkReadContract {
    interface Presenter extends BasePresenter {

        /**
         * 老师查看学生的作业
         */
        void loadSubAnswer(String workId, int studentId);

        void uploadAudio(String audioPath, int questionId);

        void saveScore(String workId, String studentId,
                       String questionId, String score, String isRecommend, String comment);

    }

    interface View extends BaseView<Presenter> {

        void onSubAnswerLoaded(ReadAnswerJson answerInfo);

        void onUploadedAudio(UploadFileJson uploadFileJson);

        void onSavedScore(SaveScoreJson saveScoreJson);
    }
}
