/*
 * Contract between the word test view and its presenter: the presenter saves a word book record or
 * error results, and the view gets each save's response through the matching callback.
 */
package com.valnevex.platform.ui.training.word.word_test;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.word.SaveWordBookRecordJson;

public interface WordsContract {
    interface View extends BaseView<Presenter> {
        void onSaveWordBookRecord(SaveWordBookRecordJson recordJson);
        void onSaveWordErrorResult(StatusJson json);
    }

    interface Presenter extends BasePresenter {
        /**
         * Counts, scores and the answers JSON are all passed as strings.
         */
        void saveWordBookRecord(String id,String speakCount,String spokenScore,String answerScore,String answersJson);
        void saveWordErrorResult(int id,String errorResultJson);
    }
}
