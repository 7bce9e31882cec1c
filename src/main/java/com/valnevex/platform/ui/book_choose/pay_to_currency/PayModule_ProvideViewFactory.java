/*
 * Dagger factory that supplies PayContract.View by calling PayModule.provideView. The static
 * provideView throws a NullPointerException with a message if the module returns null, since the
 * binding is not marked @Nullable.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayModule_ProvideViewFactory implements Factory<PayContract.View> {
  private final PayModule module;

  public PayModule_ProvideViewFactory(PayModule module) {
    this.module = module;
  }

  @Override
  public PayContract.View get() {
    return provideView(module);
  }

  public static PayModule_ProvideViewFactory create(PayModule module) {
    return new PayModule_ProvideViewFactory(module);
  }

  public static PayContract.View provideView(PayModule module) {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
