/*
 * Pairs the word-memory view and presenter: the presenter requests the word books or one book's
 * error list, and each response comes back through the matching view callback.
 */
package com.valnevex.platform.ui.training.word;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.bean.training.word.GetWordErrorListJson;

public interface WordMemoryContract {

    interface View extends BaseView<Presenter> {
        void onGetWordBookList(GetWordBookListJson json);

        void onGetWordErrorList(GetWordErrorListJson json);
    }

    interface Presenter extends BasePresenter {
        void getWordBookList();

        void getWordErrorList(int book_id);
    }

}
