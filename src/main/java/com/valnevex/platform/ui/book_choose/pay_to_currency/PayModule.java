/*
 * Dagger module that holds the PayContract.View given at construction and provides it for
 * PayPresenter's constructor.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import dagger.Provides;

/**
 * description: 模块提供 请求的 view ,在这里也可以进行注入其他需要的对象
 */
@dagger.Module
public class PayModule {

    private PayContract.View mView;

    public PayModule(PayContract.View view) {
        this.mView = view;
    }

    @Provides
    public PayContract.View provideView() {
        return mView;
    }

}
