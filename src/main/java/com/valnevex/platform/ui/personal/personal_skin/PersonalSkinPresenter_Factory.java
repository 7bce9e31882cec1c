/*
 * Builds a PersonalSkinPresenter from two providers. get pulls a DataRepository and a
 * PersonalSkinContract.View and passes them to newInstance, which calls the constructor. Each get
 * call therefore creates a new presenter, and that presenter calls setPresenter on the view it was
 * given.
 */
package com.valnevex.platform.ui.personal.personal_skin;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalSkinPresenter_Factory implements Factory<PersonalSkinPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<PersonalSkinContract.View> mPictureBookViewProvider;

  public PersonalSkinPresenter_Factory(Provider<DataRepository> mDataRepositoryProvider,
      Provider<PersonalSkinContract.View> mPictureBookViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mPictureBookViewProvider = mPictureBookViewProvider;
  }

  @Override
  public PersonalSkinPresenter get() {
    // The arguments follow the constructor's order, repository first and view second.
    return newInstance(mDataRepositoryProvider.get(), mPictureBookViewProvider.get());
  }

  public static PersonalSkinPresenter_Factory create(Provider<DataRepository> mDataRepositoryProvider,
      Provider<PersonalSkinContract.View> mPictureBookViewProvider) {
    return new PersonalSkinPresenter_Factory(mDataRepositoryProvider, mPictureBookViewProvider);
  }

  public static PersonalSkinPresenter newInstance(DataRepository mDataRepository,
      PersonalSkinContract.View mPictureBookView) {
    return new PersonalSkinPresenter(mDataRepository, mPictureBookView);
  }
}
