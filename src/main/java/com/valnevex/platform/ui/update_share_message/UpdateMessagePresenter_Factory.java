/*
 * Dagger factory that builds an UpdateMessagePresenter from a view provider and a DataRepository
 * provider.
 */
package com.valnevex.platform.ui.update_share_message;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateMessagePresenter_Factory implements Factory<UpdateMessagePresenter> {
  private final Provider<UpdateMessageContract.View> mViewProvider;

  private final Provider<DataRepository> mDataRepositoryProvider;

  public UpdateMessagePresenter_Factory(Provider<UpdateMessageContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    this.mViewProvider = mViewProvider;
    this.mDataRepositoryProvider = mDataRepositoryProvider;
  }

  @Override
  public UpdateMessagePresenter get() {
    // Each get builds a new presenter from fresh provider values, and its constructor calls
    // setPresenter again, so the view is re-pointed at the newest one.
    return new UpdateMessagePresenter(mViewProvider.get(), mDataRepositoryProvider.get());
  }

  public static UpdateMessagePresenter_Factory create(
      Provider<UpdateMessageContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    return new UpdateMessagePresenter_Factory(mViewProvider, mDataRepositoryProvider);
  }

  /**
   * Builds directly from the given instances, skipping the providers; the constructor still wires
   * the view to the new presenter.
   */
  public static UpdateMessagePresenter newInstance(UpdateMessageContract.View mView, DataRepository mDataRepository) {
    return new UpdateMessagePresenter(mView, mDataRepository);
  }
}
