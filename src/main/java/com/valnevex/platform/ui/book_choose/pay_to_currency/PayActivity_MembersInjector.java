/*
 * Dagger member injector for PayActivity. It holds a Provider of PayPresenter; injectMembers takes
 * an instance from it and assigns it to the package-private mPresenter field. The static
 * injectMPresenter does the same assignment without an injector instance.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayActivity_MembersInjector implements MembersInjector<PayActivity> {
  private final Provider<PayPresenter> mPresenterProvider;

  public PayActivity_MembersInjector(Provider<PayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayActivity> create(Provider<PayPresenter> mPresenterProvider) {
    return new PayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PayActivity instance, PayPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
