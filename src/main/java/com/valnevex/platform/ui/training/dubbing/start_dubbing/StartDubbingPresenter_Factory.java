package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds StartDubbingPresenter from a DataRepository and a contract view. The instance get path
 * pulls both from stored Providers, while newInstance takes ready-made values.
 */
public final class StartDubbingPresenter_Factory implements Factory<StartDubbingPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<StartDubbingContract.View> viewProvider;

  public StartDubbingPresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<StartDubbingContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public StartDubbingPresenter get() {
    // Calls both providers again on each call, so every get returns a new presenter. Whether the
    // arguments are new depends on the providers.
    return new StartDubbingPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static StartDubbingPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<StartDubbingContract.View> viewProvider) {
    return new StartDubbingPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  /**
   * Skips providers entirely and passes the two arguments straight to the presenter's constructor.
   */
  public static StartDubbingPresenter newInstance(DataRepository dataRepository,
      StartDubbingContract.View view) {
    return new StartDubbingPresenter(dataRepository, view);
  }
}
