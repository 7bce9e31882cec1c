/*
 * Dagger factory for StudentWorkPresenter: it holds providers for the view and the repository and,
 * on each get, asks both providers and calls the presenter's constructor. create wraps the two
 * providers into a factory, and newInstance is the plain constructor call that needs no providers.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentWorkPresenter_Factory implements Factory<StudentWorkPresenter> {
  private final Provider<StudentWorkContract.View> mViewProvider;

  private final Provider<DataRepository> mDataRepositoryProvider;

  public StudentWorkPresenter_Factory(Provider<StudentWorkContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    this.mViewProvider = mViewProvider;
    this.mDataRepositoryProvider = mDataRepositoryProvider;
  }

  @Override
  public StudentWorkPresenter get() {
    // Both providers are asked again on every call, so each get builds a new presenter.
    return newInstance(mViewProvider.get(), mDataRepositoryProvider.get());
  }

  public static StudentWorkPresenter_Factory create(
      Provider<StudentWorkContract.View> mViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    return new StudentWorkPresenter_Factory(mViewProvider, mDataRepositoryProvider);
  }

  public static StudentWorkPresenter newInstance(StudentWorkContract.View mView,
      DataRepository mDataRepository) {
    return new StudentWorkPresenter(mView, mDataRepository);
  }
}
