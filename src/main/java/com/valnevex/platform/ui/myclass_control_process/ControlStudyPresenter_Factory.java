/*
 * Dagger factory for ControlStudyPresenter. get pulls the view and the repository from their
 * providers and builds a new presenter on every call, with no caching. newInstance does the same
 * from values it is given. Each construction also calls setPresenter on the view.
 */
package com.valnevex.platform.ui.myclass_control_process;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlStudyPresenter_Factory implements Factory<ControlStudyPresenter> {
  private final Provider<ControlProcessContract.View> viewProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public ControlStudyPresenter_Factory(
      Provider<ControlProcessContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ControlStudyPresenter get() {
    return new ControlStudyPresenter(viewProvider.get(), dataRepositoryProvider.get());
  }

  public static ControlStudyPresenter_Factory create(
      Provider<ControlProcessContract.View> viewProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new ControlStudyPresenter_Factory(viewProvider, dataRepositoryProvider);
  }

  public static ControlStudyPresenter newInstance(
      ControlProcessContract.View view, DataRepository dataRepository) {
    return new ControlStudyPresenter(view, dataRepository);
  }
}
