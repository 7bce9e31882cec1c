/*
 * Pairs the record screen's view and presenter: the presenter offers getUserPictureBookRecord with
 * a search string and resettingUserLevel, and the view gets each result through the matching
 * record or status callback.
 */
package com.valnevex.platform.ui.training.picture_book.everyday_read;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.GetUserPictureBookRecordJson;

public class PictureBookRecordContract {
    interface View extends BaseView<PictureBookRecordContract.Presenter> {

        void onGetUserPictureBookRecord(GetUserPictureBookRecordJson json);

        void onResettingUserLevel(StatusJson statusJson);
    }

    interface Presenter extends BasePresenter {

        void getUserPictureBookRecord(String search);

        void resettingUserLevel();
    }
}
