/*
 * Pairs the screen's view and presenter interfaces. The presenter loads a remark either for
 * picture books or for the AI book center, and the view receives both kinds of result through one
 * callback.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksRemarkJson;

public class PBProductIntroductionContract {
    interface View extends BaseView<Presenter> {
        void onGetUserPictureBookRecord(GetPictureBooksRemarkJson getPictureBooksRemarkJson);
    }

    interface Presenter extends BasePresenter {

        void getPictureBooksRemark();

        void getAiBookCenterRemark();
    }
}
