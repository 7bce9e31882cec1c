/*
 * Pairs the pay screen's presenter and view. The presenter starts one of two order requests by id,
 * and the view receives the resulting Status through onsetPrepayOrder.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.Status;

public interface PBPayContract {
    interface Presenter extends BasePresenter {
       void createPictureBooksOrder(int pictureBookId);
       void createAiBookCenterOrder(int orderId);
    }


    interface View extends BaseView<Presenter> {
        void onsetPrepayOrder(Status status);
    }
}
