/*
 * Sets StatisticsActivity's mPresenter field in one of two ways: from a Provider through
 * injectMembers, or directly through the static injectMPresenter. DaggerStatisticsComponent uses
 * the direct route with a newly built presenter. The direct assignment needs the field to be
 * non-private and in the same package.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticsActivity_MembersInjector implements MembersInjector<StatisticsActivity> {
  private final Provider<StatisticsPresenter> mPresenterProvider;

  public StatisticsActivity_MembersInjector(Provider<StatisticsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StatisticsActivity> create(
      Provider<StatisticsPresenter> mPresenterProvider) {
    return new StatisticsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StatisticsActivity instance) {
    // Each call takes a value from the provider; whether that value is new or shared depends on
    // the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      StatisticsActivity instance, StatisticsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
