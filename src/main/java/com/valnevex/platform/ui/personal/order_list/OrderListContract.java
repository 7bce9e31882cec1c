/*
 * Declares the two sides of the order list screen: the presenter loads and deletes orders, and the
 * view receives each server result.
 */
package com.valnevex.platform.ui.personal.order_list;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.books.GetUserOrderListJson;

public interface OrderListContract {
    interface View extends BaseView<Presenter> {
        void onGetUserOrderList(GetUserOrderListJson getUserOrderListJson);
        /**
         * Receives the id that was asked to be deleted, so the view can drop that row from its
         * list.
         */
        void onDeleteUserOrder(StatusJson statusJson,int id);
    }

    interface Presenter extends BasePresenter {
        void getUserOrderList();
        void deleteUserOrder(int id, int type);
    }
}
