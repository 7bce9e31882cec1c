/*
 * Pairs the pay screen's view and presenter: the presenter requests a prepay order for a book,
 * payment kind and earlier order id, and the view receives it in onsetPrepayOrder.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.Status;

public interface PayContract {

    interface View extends BaseView<Presenter> {
        void onsetPrepayOrder(Status prepayOrder);                              //创建预支付订单成功
    }

    interface Presenter extends BasePresenter {
        void createPrepayOrder(int bookId, boolean isWxPay, int lastOrderId);   //创建预支付订单

    }
}
