/*
 * Dagger factory that gets the view from an OrderListModule each time get is called, through the
 * static provideView.
 */
package com.valnevex.platform.ui.personal.order_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListModule_ProvideViewFactory implements Factory<OrderListContract.View> {
  private final OrderListModule module;

  public OrderListModule_ProvideViewFactory(OrderListModule module) {
    this.module = module;
  }

  @Override
  public OrderListContract.View get() {
    return provideView(module);
  }

  public static OrderListModule_ProvideViewFactory create(OrderListModule module) {
    return new OrderListModule_ProvideViewFactory(module);
  }

  public static OrderListContract.View provideView(OrderListModule instance) {
    // Throws if the module returns null, because the provide method is not marked as nullable.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
