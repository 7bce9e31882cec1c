/*
 * MVP contract for the reading-level test screen. The View is bound to its Presenter through
 * BaseView, and each Presenter request, fetching the paper or saving a score with its result text,
 * reports back through its own View callback.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.picture_book.GetUserTestPaperJson;
import com.valnevex.platform.bean.training.picture_book.SaveTestResultJson;

/**
 * Reading-level test: getUserTestPaper answers through onGetUserTestPaper, saveTestResult through
 * onSaveTestResult.
 */
public interface AnsweringQuestionContract {

    interface View extends BaseView<Presenter> {
        void onGetUserTestPaper(GetUserTestPaperJson bean);

        void onSaveTestResult(SaveTestResultJson saveTestResultJson);
    }

    interface Presenter extends BasePresenter {
        void getUserTestPaper();

        void saveTestResult(int score, String result);
    }
}
