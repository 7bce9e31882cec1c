/*
 * Dagger component that injects PayActivity, under FragmentScope. It takes DataRepositoryComponent
 * as a dependency and PayModule for the view binding.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

/**
 * description: 支付的组件
 */
@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,
        modules = PayModule.class)
public interface PayComponent {

    void inject(PayActivity activity);

}
