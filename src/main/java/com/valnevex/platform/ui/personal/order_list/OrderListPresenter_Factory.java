/*
 * Dagger factory that builds OrderListPresenter from a DataRepository provider and an
 * OrderListContract.View provider.
 */
package com.valnevex.platform.ui.personal.order_list;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<OrderListContract.View> viewProvider;

  public OrderListPresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<OrderListContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public OrderListPresenter get() {
    // Each get() makes a new presenter from fresh provider values; because the constructor calls
    // view.setPresenter, the view then points at this newest instance.
    return new OrderListPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static OrderListPresenter_Factory create(Provider<DataRepository> dataRepositoryProvider,
      Provider<OrderListContract.View> viewProvider) {
    return new OrderListPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  /**
   * Builds a presenter directly from given instances, without going through the providers.
   */
  public static OrderListPresenter newInstance(DataRepository dataRepository,
      OrderListContract.View view) {
    return new OrderListPresenter(dataRepository, view);
  }
}
