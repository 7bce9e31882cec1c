/*
 * Creates WorkInfoPresenter instances from a repository provider and a view provider. newInstance
 * is the static path that takes the two values directly.
 */
package com.valnevex.platform.ui.myclass_homework_report.into_homework_info;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkInfoPresenter_Factory implements Factory<WorkInfoPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<WorkInfoContract.View> viewProvider;

  public WorkInfoPresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<WorkInfoContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public WorkInfoPresenter get() {
    // Every get() builds a new presenter. Because the constructor calls setPresenter on the view,
    // each call registers a new presenter with that view.
    return newInstance(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static WorkInfoPresenter_Factory create(Provider<DataRepository> dataRepositoryProvider,
      Provider<WorkInfoContract.View> viewProvider) {
    return new WorkInfoPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static WorkInfoPresenter newInstance(DataRepository dataRepository,
      WorkInfoContract.View mView) {
    return new WorkInfoPresenter(dataRepository, mView);
  }
}
