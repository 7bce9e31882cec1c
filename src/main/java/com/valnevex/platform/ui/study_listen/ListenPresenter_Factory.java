/*
 * Builds ListenPresenter instances for Dagger from a DataRepository provider and a
 * ListenContract.View provider. create wraps the two providers, and get builds a presenter from
 * them. newInstance builds one straight from values that are already resolved.
 */
package com.valnevex.platform.ui.study_listen;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListenPresenter_Factory implements Factory<ListenPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ListenContract.View> listenViewProvider;

  public ListenPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ListenContract.View> listenViewProvider) {  
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.listenViewProvider = listenViewProvider;
  }

  @Override
  public ListenPresenter get() {  
    // Each get builds a new presenter from fresh values of both providers, and the constructor
    // then registers that presenter with the view it was given.
    return new ListenPresenter(dataRepositoryProvider.get(), listenViewProvider.get());
  }

  public static ListenPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ListenContract.View> listenViewProvider) {  
    return new ListenPresenter_Factory(dataRepositoryProvider, listenViewProvider);
  }

  public static ListenPresenter newInstance(DataRepository dataRepository, ListenContract.View view) {  
    return new ListenPresenter(dataRepository, view);
  }
}
