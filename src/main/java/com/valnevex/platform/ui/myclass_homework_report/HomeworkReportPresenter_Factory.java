/*
 * Dagger factory for HomeworkReportPresenter: get builds a fresh presenter from the view and
 * repository providers on every call, and newInstance does the same from values already in hand.
 * The presenter's constructor calls setPresenter on the view, so each instance built here
 * registers with that view.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkReportPresenter_Factory implements Factory<HomeworkReportPresenter> {
  private final Provider<HomeworkReportContract.View> mViewProvider;
  private final Provider<DataRepository> mDataRepositoryProvider;

  public HomeworkReportPresenter_Factory(
      Provider<HomeworkReportContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    this.mViewProvider = mViewProvider;
    this.mDataRepositoryProvider = mDataRepositoryProvider;
  }

  @Override
  public HomeworkReportPresenter get() {
    // Nothing is cached: two calls give two presenters, each with its own CompositeDisposable.
    return new HomeworkReportPresenter(mViewProvider.get(), mDataRepositoryProvider.get());
  }

  public static HomeworkReportPresenter_Factory create(
      Provider<HomeworkReportContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    return new HomeworkReportPresenter_Factory(mViewProvider, mDataRepositoryProvider);
  }

  public static HomeworkReportPresenter newInstance(
      HomeworkReportContract.View view, DataRepository dataRepository) {
    return new HomeworkReportPresenter(view, dataRepository);
  }
}
