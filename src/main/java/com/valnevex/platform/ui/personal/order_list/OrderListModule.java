/*
 * Dagger module that supplies the order list view it was constructed with to whatever asks for
 * OrderListContract.View.
 */
package com.valnevex.platform.ui.personal.order_list;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderListModule {
    private OrderListContract.View mView;

    public OrderListModule(OrderListContract.View mView) {
        this.mView = mView;
    }

    @Provides
    public OrderListContract.View provideView() {
        return mView;
    }
}
