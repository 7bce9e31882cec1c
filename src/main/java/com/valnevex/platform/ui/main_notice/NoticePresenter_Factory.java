/*
 * Builds NoticePresenter instances for Dagger. get() pulls a DataRepository and a
 * NoticeContract.View from the two held providers and passes them to the constructor, so each call
 * yields a new presenter. create wraps the providers in a factory, while newInstance skips
 * providers and takes ready values.
 */
package com.valnevex.platform.ui.main_notice;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticePresenter_Factory implements Factory<NoticePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<NoticeContract.View> noticeProvider;

  public NoticePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<NoticeContract.View> noticeProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.noticeProvider = noticeProvider;
  }

  @Override
  public NoticePresenter get() {
    return new NoticePresenter(dataRepositoryProvider.get(), noticeProvider.get());
  }

  public static NoticePresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<NoticeContract.View> noticeProvider) {
    return new NoticePresenter_Factory(dataRepositoryProvider, noticeProvider);
  }

  public static NoticePresenter newInstance(
      DataRepository dataRepository, NoticeContract.View notice) {
    return new NoticePresenter(dataRepository, notice);
  }
}
