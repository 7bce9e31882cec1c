/*
 * Builds MessagePresenter for dependency injection from a repository provider and a view provider.
 * get() asks both providers and creates a new presenter on every call, and each new presenter
 * registers itself with the view it receives. newInstance does the same from objects that already
 * exist.
 */
package com.valnevex.platform.ui.message;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<MessageContract.View> mViewProvider;

  public MessagePresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<MessageContract.View> mViewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public MessagePresenter get() {
    // Nothing is cached here, so two calls give two separate presenters, each with its own
    // CompositeDisposable.
    return new MessagePresenter(dataRepositoryProvider.get(), mViewProvider.get());
  }

  public static MessagePresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MessageContract.View> mViewProvider) {
    return new MessagePresenter_Factory(dataRepositoryProvider, mViewProvider);
  }

  public static MessagePresenter newInstance(DataRepository dataRepository,
      MessageContract.View view) {
    return new MessagePresenter(dataRepository, view);
  }
}
